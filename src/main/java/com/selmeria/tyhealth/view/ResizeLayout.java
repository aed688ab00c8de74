/*
 * Turns height changes of this layout into keyboard-shown and keyboard-hidden events for a single
 * listener.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that tells its listener when the soft keyboard shrinks it (1) or lets it grow back (0).
 */
public class ResizeLayout extends LinearLayout {

	public interface keyBordStateListener {
		void stateChange(int state);
	}

	private keyBordStateListener listener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setKeyBordStateListener(keyBordStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldh is 0 on the first layout, which is skipped. Changes of width alone leave the height
		// equal and report nothing.
		if (listener != null && oldh != 0 && h != oldh) {
			listener.stateChange(h < oldh ? 1 : 0);
		}
	}
}
