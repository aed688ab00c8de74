/*
 * Keeps the CPU awake between handing an intent over and handling it: runIntentInService lazily
 * creates one static partial wake lock under LOCK, acquires it and starts this service, and
 * onHandleIntent releases it if it is still held.
 */
package com.selmeria.tyhealth.notifier;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class NotificationIntentService extends IntentService {

	private static final Object LOCK = NotificationIntentService.class;

	private static PowerManager.WakeLock sWakeLock;

	public NotificationIntentService() {
		super("NotificationIntentService");
	}

	public NotificationIntentService(String name) {
		super(name);
	}

	public static void runIntentInService(Context context, Intent intent) {
		synchronized (LOCK) {

			if (sWakeLock == null) {
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "my_wakelock");
			}
		}
		// Acquired before startService so the device cannot sleep before the worker thread reaches
		// onHandleIntent.
		sWakeLock.acquire();

		// Start the service
		intent.setClassName(context, NotificationIntentService.class.getName());
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		synchronized (LOCK) {
			if (sWakeLock != null && sWakeLock.isHeld()) {
				sWakeLock.release();
			}
		}
	}

	private void handleMessage() {
	}

}
