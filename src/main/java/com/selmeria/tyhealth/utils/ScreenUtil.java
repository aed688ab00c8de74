/*
 * Returns the display density factor; pixels equal dp times this value.
 */
package com.selmeria.tyhealth.utils;

import android.content.Context;

/**
 * Screen metrics.
 */
public class ScreenUtil {

	public static float getDeviceDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
