/*
 * Draws one dot per page in a horizontal row centred in the view. The dot at index is drawn in the
 * theme colour and the rest in light grey. Each setter stores its value and calls invalidate to
 * trigger a redraw.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页指示：居中一排圆点，每页一个，当前页的点为主题色，其余为灰色。
 */
public class IndicationCentertList2 extends View {
	private int count;
	private int index;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndicationCentertList2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setIndex(int index) {
		this.index = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the height, so each dot is half the height across. Dot
		// centres are four radii apart, which leaves a gap of two radii between dots.
		float r = getHeight() / 4f;
		// The first centre is shifted left by half the span of the row. Example: height 40 gives r
		// 10; with count 3 and width 200, x is 100 - 40 = 60, so the dots sit at 60, 100 and 140.
		// With count 0 nothing is drawn.
		float x = getWidth() / 2f - r * 2 * (count - 1);
		for (int i = 0; i < count; i++) {
			paint.setColor(i == index ? Color.rgb(45, 181, 188) : Color.LTGRAY);
			canvas.drawCircle(x + i * r * 4, getHeight() / 2f, r, paint);
		}
	}
}
