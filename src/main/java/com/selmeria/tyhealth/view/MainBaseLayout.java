/*
 * Builds a vertical LinearLayout that fills its parent, and inflates the given layout resource
 * straight into it, so subclasses get the resource's views as their own children.
 */
package com.selmeria.tyhealth.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Base of the screen parts that hosts add to their containers: inflates its layout into itself.
 */
public class MainBaseLayout extends LinearLayout {

	public MainBaseLayout(Context context, int layoutId, Activity act) {
		super(context);
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater.from(context).inflate(layoutId, this, true);
	}
}
