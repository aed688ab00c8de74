/*
 * Draws a ring whose coloured part grows clockwise from the top, in proportion to a score from 0
 * to 100.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上按分数（0-100）画出彩色圆弧
 */
public class RoundProgressBar extends View {
	/** 当前进度 */
	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * 设置进度，0-100，重画圆弧
	 */
	public void setProgress(int progress) {
		// Input outside the range is clamped: 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = Math.min(getWidth(), getHeight()) / 10f;
		// Insetting the oval by the stroke width keeps the thick stroke inside the view.
		RectF oval = new RectF(width, width, getWidth() - width, getHeight() - width);
		paint.setStrokeWidth(width);
		paint.setColor(Color.rgb(220, 222, 221));
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(45, 181, 188));
		// The arc starts at -90 degrees, which is the top; a progress of 25 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
	}
}
