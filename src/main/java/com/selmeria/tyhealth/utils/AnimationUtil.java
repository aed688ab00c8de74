/*
 * Overrides the transition on the screen MyApp last saw resumed; call it right after startActivity
 * or finish, and it does nothing when no screen is in front.
 */
package com.selmeria.tyhealth.utils;

import android.app.Activity;

import com.selmeria.tyhealth.service.MyApp;

/**
 * Screen transitions.
 */
public class AnimationUtil {

	/** Sets the transition of the screen change just started from the screen in front. */
	public static void setLayout(int enterAnim, int exitAnim) {
		Activity top = MyApp.getTopActivity();
		if (top != null) {
			top.overridePendingTransition(enterAnim, exitAnim);
		}
	}
}
