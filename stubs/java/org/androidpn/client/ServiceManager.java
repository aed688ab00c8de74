/*
 * Stand-in for the androidpn push client (an XMPP connection to a push server; not rebuilt). It
 * takes the calls the app makes and connects to nothing; starting it starts the app's notification
 * service the way the client hands on a push, through NotificationIntentService.runIntentInService.
 */
package org.androidpn.client;

import android.content.Context;
import android.content.Intent;

import com.selmeria.tyhealth.notifier.NotificationIntentService;

public class ServiceManager {

	private final Context context;

	public ServiceManager(Context context, String host, String port) {
		this.context = context;
	}

	public void setNotificationIcon(int icon) {
	}

	public void startService() {
		// The Intent carries no extras, so the service gets an empty push.
		NotificationIntentService.runIntentInService(context, new Intent());
	}

	public void stopService() {
		context.stopService(new Intent(context, NotificationIntentService.class));
	}
}
