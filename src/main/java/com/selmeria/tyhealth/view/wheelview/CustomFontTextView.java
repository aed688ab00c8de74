/*
 * A text view that sets a condensed sans-serif system typeface when it is constructed.
 */
package com.selmeria.tyhealth.view.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用自定义字体显示的文本（首页的排名、健康卡号），字体为系统的窄体
 */
public class CustomFontTextView extends TextView {

	public CustomFontTextView(Context context) {
		super(context);
		// Both constructors apply the typeface, so views built in code and views inflated from
		// layout XML look the same.
		init();
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
	}
}
