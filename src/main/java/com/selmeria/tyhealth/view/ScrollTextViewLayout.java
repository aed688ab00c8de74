/*
 * Cycles one line of text through an array on a timer, fading each entry in. setTextArray restarts
 * the cycle, a runnable that reposts itself advances index once per interval, and detaching from
 * the window stops it.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 滚动的通知栏：一行显示一条标题，每隔几秒换下一条；getIndex 返回正在显示的是第几条
 */
public class ScrollTextViewLayout extends FrameLayout {
	/** 每条显示的时间，毫秒 */
	private static final int INTERVAL = 3000;
	private TextView textView;
	private String[] texts = new String[0];
	private int index;

	private Runnable next = new Runnable() {
		@Override
		public void run() {
			// Wraps to the start, so with three texts the index runs 0, 1, 2, 0.
			show((index + 1) % texts.length);
			postDelayed(this, INTERVAL);
		}
	};

	public ScrollTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		textView = new TextView(context);
		textView.setSingleLine(true);
		addView(textView);
	}

	/** 设置要滚动的标题，从第一条开始显示 */
	public void setTextArray(String[] texts) {
		this.texts = texts;
		// Cancels any running cycle first, so that two timers never advance the same text.
		removeCallbacks(next);
		if (texts.length == 0) {
			index = 0;
			textView.setText("");
			return;
		}
		show(0);
		// A single text stays on screen with no timer.
		if (texts.length > 1) {
			postDelayed(next, INTERVAL);
		}
	}

	public int getIndex() {
		return index;
	}

	private void show(int i) {
		index = i;
		textView.setText(texts[i]);
		textView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(next);
	}
}
