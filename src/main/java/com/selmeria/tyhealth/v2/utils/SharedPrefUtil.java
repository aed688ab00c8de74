/*
 * Reads and writes single integers in one private preferences file shared by the whole app, so
 * every key lives in the same namespace.
 */
package com.selmeria.tyhealth.v2.utils;

import android.content.Context;

/**
 * Small app-wide settings.
 */
public class SharedPrefUtil {

	private static final String FILE = "app_pref";

	/** The stored value, or -1 when none was ever stored. */
	public static int getAppPrefInt(Context context, String key) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, -1);
	}

	public static void putAppPrefInt(Context context, String key, int value) {
		// commit writes the value to storage before it returns.
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
