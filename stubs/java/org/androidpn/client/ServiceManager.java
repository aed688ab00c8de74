/*
 * Stand-in for the androidpn push client (an XMPP connection to a push server; not rebuilt). It
 * takes the calls the app makes and connects to nothing.
 */
package org.androidpn.client;

import android.content.Context;

public class ServiceManager {

	public ServiceManager(Context context, String host, String port) {
	}

	public void setNotificationIcon(int icon) {
	}

	public void startService() {
	}

	public void stopService() {
	}
}
