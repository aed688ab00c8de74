/*
 * Gives the ANDROID_ID setting as the device id; the version getters only delegate to AppUtil, so
 * they return 0 or an empty name when package info is missing.
 */
package com.selmeria.tyhealth.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id and app version for the version check.
 */
public class DeviceHelper {

	public static String ObtainDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getVersionCode(Context context) {
		return AppUtil.getVersionCode(context);
	}

	public static String getVersionName(Context context) {
		return AppUtil.getVersionName(context);
	}
}
