/*
 * Draws a scrollable line chart with one column per measurement, each a quarter of the view's
 * width, so four columns fit on screen. The height is split into sixths: the date label sits in
 * the top sixth, points fall between the first and fourth lines, the baseline lies at the fifth
 * and the time label sits below it. onDraw scales the values between their own minimum and
 * maximum, and onTouchEvent scrolls the content sideways.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 心率与精神压力各项的趋势折线图：每列一次检测，上方日期、下方时间，纵轴按数据的最大最小值缩放，可左右拖动
 */
public class HeartRateView extends View {

	/** 横轴时间 **/
	private String[] XmDate;
	/** 各次的数值 **/
	private String[] GzssDate;
	/** 横轴日期 **/
	private String[] xnDate;
	private float lastX;

	public HeartRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 替换数据并重画；任一数组为空时什么也不画
	 */
	public void setInfo(String[] XmDate, String[] GzssDate, String[] xnDate) {
		this.XmDate = XmDate;
		this.GzssDate = GzssDate;
		this.xnDate = xnDate;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (XmDate == null || GzssDate == null || xnDate == null) {
			return;
		}
		int XScale = getWidth() / 4;
		int YScale = getHeight() / 6;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(YScale / 3);
		paint.setColor(Color.GRAY);
		// The baseline covers at least four columns, or every column when there are more.
		canvas.drawLine(0, YScale * 5, Math.max(XmDate.length, 4) * XScale, YScale * 5, paint);
		// 纵轴范围取数据的最大最小值，非数字的项不画点
		float max = Float.MIN_VALUE, min = Float.MAX_VALUE;
		for (String s : GzssDate) {
			Float v = parse(s);
			if (v != null) {
				max = Math.max(max, v);
				min = Math.min(min, v);
			}
		}
		// When every value is equal, or none is numeric, a range of 1 keeps the division below
		// finite.
		float range = max > min ? max - min : 1;
		float lastPx = -1, lastPy = -1;
		for (int i = 0; i < XmDate.length && i < GzssDate.length; i++) {
			float x = XScale / 2 + XScale * i;
			paint.setColor(Color.BLACK);
			canvas.drawText(XmDate[i] == null ? "" : XmDate[i], x - XScale / 4, YScale * 5 + YScale / 2, paint);
			if (i < xnDate.length && xnDate[i] != null) {
				canvas.drawText(xnDate[i], x - XScale / 4, YScale / 2, paint);
			}
			Float v = parse(GzssDate[i]);
			if (v == null) {
				continue;
			}
			float y = YScale * 4 - (v - min) / range * YScale * 3;
			paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
			// lastPx of -1 marks that there is no earlier point. Non-numeric entries draw no
			// point, and the line joins the numeric points on either side of them.
			if (lastPx >= 0) {
				canvas.drawLine(lastPx, lastPy, x, y, paint);
			}
			canvas.drawCircle(x, y, 6, paint);
			canvas.drawText(GzssDate[i], x - XScale / 4, y - 12, paint);
			lastPx = x;
			lastPy = y;
		}
	}

	private static Float parse(String s) {
		try {
			return Float.valueOf(s);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 拖动时横向滚动，最多滚到最后一列可见
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (XmDate == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			// Claiming the down event is what makes the view receive the moves that follow.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Width 400 and ten columns of 100 give a limit of 1000 - 400 = 600.
			int limit = Math.max(0, XmDate.length * getWidth() / 4 - getWidth());
			scrollTo((int) Math.max(0, Math.min(limit, getScrollX() + lastX - event.getX())), 0);
			lastX = event.getX();
		}
		return super.onTouchEvent(event);
	}
}
