package com.selmeria.tyhealth.v2.utils;

import android.content.Context;

/**
 * Small app-wide settings.
 */
public class SharedPrefUtil {

	private static final String FILE = "app_pref";

	public static int getAppPrefInt(Context context, String key) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void putAppPrefInt(Context context, String key, int value) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
