/*
 * Renders a sideways-scrollable line chart of integer readings, with columns XScale pixels apart,
 * dashed grid lines, filled dots, two pulsing rings per point and a bold label under each column.
 * setInfo takes the labels, values and three per-point id arrays, derives min and valueRange in
 * handleY and starts a Handler-driven ring animation. Every onDraw recomputes the axes from the
 * view height, paints the layers in order and then stores point positions. onTouchEvent hit-tests
 * those positions to open a hospital screen with the ids at the tapped index, drags the content
 * horizontally once a direction is chosen, and on release springs the offset back through the
 * Scroller and computeScroll.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.HosptolActivity;
import com.selmeria.tyhealth.utils.NumUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class HealthChartXs extends View {
	/**
	 * Used as the Intent's source when a tapped point starts the hospital screen.
	 */
	private Context context;
	private int XPoint;// 坐标原点X坐标
	private int YPoint;// 坐标原点Y坐标
	private int XScale = 250;// X轴刻度长度
	private int YScale = 20;// Y轴刻度长度
	private int XLength;// X轴长度
	private int YLength;// Y轴长度
	/**
	 * Starts non-null because drawDate reads date.length without a null check.
	 */
	private String[] date = { "1", "2" };
	/**
	 * Default values; the value at index i is drawn at x = (i + 1) * XScale.
	 */
	private int[] data = { 0, 100 };
	/**
	 * hosptalid, binid and exDate are indexed like data and go into the Intent when the point at
	 * that index is tapped.
	 */
	private String[] hosptalid;
	private String[] binid;
	private String[] exDate;
	/**
	 * Written by handleY; every y mapping divides by valueRange after subtracting min.
	 */
	private float max;
	private float min;
	private float valueRange;

	private int textSizs;
	/**
	 * Cleared and refilled on every draw, then read by the touch handler.
	 */
	private ArrayList<MyPoint> points = new ArrayList<MyPoint>();

	private Scroller scroller;

	public class MyPoint {
		float x, y;
		String id;
	}

	public HealthChartXs(Context context) {
		super(context);
		this.context = context;
		scroller = new Scroller(context);
	}

	public HealthChartXs(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(context);
	}

	/**
	 * The values go through NumUtil.parseInt, and the scale is derived before the redraw so no
	 * frame uses a stale range.
	 */
	public void setInfo(String[] date, String[] data, String[] binid, String[] hosptalid, String[] exDate) {
		this.date = date;
		this.data = NumUtil.parseInt(data);
		this.binid = binid;
		this.hosptalid = hosptalid;
		this.exDate = exDate;
		handleY();
		startAni();
		invalidate();
	}

	Handler handler = new Handler();
	private float mRadius = 6;
	/**
	 * Each tick adds 1 to mRadius, wraps anything above 28 back to 18, reposts itself after 100 ms
	 * and redraws, so it runs until the callback is removed.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mRadius = mRadius + 1;

			if (mRadius > 28) {
				mRadius = 18;
			}
			handler.postDelayed(this, 100);

			invalidate();
		}
	};

	/**
	 * Dropping any queued copy before posting stops repeated calls from speeding up the pulse; the
	 * first tick waits 500 ms.
	 */
	private void startAni() {
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 500);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// hosptalid is null until setInfo runs, so the animation only resumes on reattach once
		// real data is present.
		if (hosptalid != null) {
			startAni();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 先画坐标系
		XPoint = 0;// 坐标原点X坐标
		// The bottom 50 px is reserved for labels. For height 600, YPoint = 550, YLength = 550,
		// and the usable plot height YLength - 50 is 500.
		YPoint = getHeight() - 50;// 坐标原点Y坐标
		XLength = data.length * XScale - 0;// X轴长度
		YLength = YPoint - 0;// Y轴长度
		Paint paint = new Paint();
		// 定义画笔
		paint.setStyle(Paint.Style.STROKE);
		// 设置非填充
		paint.setAntiAlias(true);
		// 设置画笔的锯齿效果
		paint.setColor(Color.BLACK);
		// 设置画笔颜色
		paint.setStrokeWidth((float) 5.0);
		// The axis extends 50 px beyond the last column. The calls that follow draw back to front,
		// and savePoint runs last so touches see this frame's layout.
		canvas.drawLine(XPoint, YPoint, XPoint + XLength + 50, YPoint, paint);
		drawDashedY(canvas, paint);
		drawDashedX(canvas, paint);
		drawLine(canvas, paint);
		drawPoint(canvas, paint);
		drawCircle(canvas, paint);
		drawDate(canvas, paint);
		savePoint();

	}

	/**
	 * Draws a dashed vertical line under each value's column, from the baseline to y = 0.
	 */
	public void drawDashedX(Canvas canvas, Paint paint) {

		for (int i = 1; i <= data.length; i++) {
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			Path path = new Path();
			path.moveTo(XPoint + XScale * i, YPoint);
			path.lineTo(XPoint + XScale * i, 0);
			PathEffect effects = new DashPathEffect(new float[] { 10, 10, 10, 10, 10 }, 5);
			// 绘制(10,10)有间隔显得很平滑,绘制一压就画成实点连接的线了

			paint.setPathEffect(effects);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Splits the plot height into fifths with dashed lines; the fifth line lies 50 px below the
	 * top, level with the highest value.
	 */
	public void drawDashedY(Canvas canvas, Paint paint) {

		for (int i = 1; i <= 5; i++) {
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			Path path = new Path();
			path.moveTo(XPoint, YPoint - (float) i / 5 * (YLength - 50));
			
			path.lineTo(XPoint + XScale * data.length, YPoint - (float) i / 5 * (YLength - 50));
			PathEffect effects = new DashPathEffect(new float[] { 10, 10, 10, 10, 10 }, 5);
			// 绘制(10,10)有间隔显得很平滑,绘制一压就画成实点连接的线了
			paint.setPathEffect(effects);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Skipped when fewer than two values exist. With height 600, values 10, 30 and min 10, range
	 * 20, the value 30 maps to 550 - 1 * 500 = 50.
	 */
	public void drawLine(Canvas canvas, Paint paint) {
		if (data.length > 1) {
			CornerPathEffect cornerPathEffect = new CornerPathEffect(10);
			// 让曲线变的平滑一点
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth((float) 5);
			paint.setColor(getResources().getColor(R.color.chartpoint));
			paint.setPathEffect(cornerPathEffect);

			Path path = new Path();

			path.moveTo(XPoint + XScale, YPoint - ((float) (data[0] - min) / valueRange) * (YLength - 50));

			for (int i = 0; i < data.length; i++) {
				path.lineTo(XPoint + (i + 1) * XScale, YPoint - ((float) (data[i] - min) / valueRange) * (YLength - 50));

				canvas.drawPath(path, paint);
			}
		}
	}

	/**
	 * Filled dots with a fixed radius of 10 px, one per value.
	 */
	public void drawPoint(Canvas canvas, Paint paint) {
		if (data.length > 0) {
			paint.reset();
			paint.setStyle(Paint.Style.FILL);

			paint.setAntiAlias(true);

			paint.setColor(getResources().getColor(R.color.chartpoint));
			Path path = new Path();

			path.moveTo(XPoint + XScale, YPoint - ((float) (data[0] - min) / valueRange) * (YLength - 50));

			for (int i = 0; i < data.length; i++) {

				canvas.drawCircle(XPoint + (i + 1) * XScale, YPoint - ((float) (data[i] - min) / valueRange) * (YLength - 50), 10, paint);
			}
		}
	}

	/**
	 * An inner ring of radius mRadius and an outer ring 10 px larger, redrawn each animation tick.
	 */
	public void drawCircle(Canvas canvas, Paint paint) {
		if (data.length > 0) {
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);

			paint.setAntiAlias(true);
			paint.setStrokeWidth((float) 4);
			paint.setColor(getResources().getColor(R.color.chartpoint));
			Path path = new Path();

			path.moveTo(XPoint + XScale, YPoint - ((float) (data[0] - min) / valueRange) * (YLength - 50));

			for (int i = 0; i < data.length; i++) {
				canvas.drawCircle(XPoint + (i + 1) * XScale, YPoint - ((float) (data[i] - min) / valueRange) * (YLength - 50), mRadius, paint);
				canvas.drawCircle(XPoint + (i + 1) * XScale, YPoint - ((float) (data[i] - min) / valueRange) * (YLength - 50), mRadius + 10, paint);
			}
		}
	}

	public void drawDate(Canvas canvas, Paint paint) {
		paint.reset();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// The label size is half the 50 px bottom margin, 25 px, with its baseline at the bottom
		// edge and centred on x = (i + 1) * XScale.
		textSizs = (getHeight() - YPoint) / 2;
		paint.setTextSize(textSizs);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < date.length; i++) {
			canvas.drawText(date[i] + "", (i + 1) * XScale, YLength + 50, paint);
		}
	}

	/**
	 * Takes the extremes of data from NumUtil before any adjustment.
	 */
	public void handleY() {
		NumUtil numUtil = new NumUtil(data);

		max = numUtil.getMax();
		min = numUtil.getMin();
		// When all values are equal, min becomes 0, so every point sits on the top line (or on the
		// bottom line when all values are 0).
		if (max == min) {
			min = 0;
		}
		// After the adjustment, min equals max only when every value is 0; a range of 1 then keeps
		// the divisor non-zero, and each point maps to (0 - 0) / 1 = 0.
		valueRange = max == min ? 1 : max - min;
	}

	public void savePoint() {
		// 每次重绘都重新记录点位
		points.clear();
		for (int i = 0; i < data.length; i++) {
			MyPoint p = new MyPoint();
			// Stored in unscrolled content coordinates with the same formula as the dots, so the
			// hit test must add the scroll offset.
			p.x = (XPoint + (i + 1) * XScale);
			p.y = (YPoint - ((float) (data[i] - min) / valueRange) * (YLength - 50));
			p.id = i + "";
			// Each recorded position is logged under the tag "point" on every redraw.
			Log.e("point", p.x + "----" + p.y);
			points.add(p);
		}
	}

	private float lastX, lastY;

	private boolean isFirstTouch = true;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// isFirstTouch is reset so the next move can choose a drag direction; the touch x is
			// shifted by getScrollX to match the stored positions.
			isFirstTouch = true;
			lastX = event.getX();
			lastY = event.getY();

			float downX = event.getX() + getScrollX();
			float downY = event.getY();

			// Hit test uses an 80 px square around each point, checked in index order. The first
			// match passes hosptalid, binid and exDate at that index to the hospital screen and
			// stops handling.
			int delatge = 40;
			for (int i = 0; i < points.size(); i++) {
				MyPoint p = points.get(i);
				if ((p.x >= downX - delatge && p.x <= downX + delatge) && (p.y >= downY - delatge && p.y <= downY + delatge)) {
					Intent i1 = new Intent();
					i1.setClass(context, HosptolActivity.class);
					i1.putExtra("reportId", hosptalid[i]);
					i1.putExtra("patientId", binid[i]);
					i1.putExtra("dateTime", exDate[i]);
					context.startActivity(i1);
					return true;
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:

			float moveX = event.getX();
			float moveY = event.getY();

			// lastX and lastY are not updated until a direction is chosen, so these deltas are the
			// total travel since the touch went down.
			int scrollX = (int) (lastX - moveX);
			int scrollY = (int) (lastY - moveY);

			// The threshold here is 16 px. Vertical is tested first and wins when both axes cross
			// together; it releases the grandparent's intercept block, while horizontal sets it so
			// the drag stays with the chart.
			if (Math.abs(scrollY) >= 16 && isFirstTouch) {
				isFirstTouch = false;
				getParent().getParent().requestDisallowInterceptTouchEvent(false);
			}

			if (Math.abs(scrollX) >= 16 && isFirstTouch) {
				isFirstTouch = false;
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
			}

			// Moves below the threshold are consumed without scrolling. Later moves scroll by the
			// horizontal delta only.
			if (isFirstTouch) {
				return true;
			} else {
				scrollBy(scrollX, 0);
				lastX = moveX;
				lastY = moveY;
				invalidate();
			}

			break;

		case MotionEvent.ACTION_UP:

			isFirstTouch = true;

			// The right limit is XLength - getWidth() + 100. Example: 8 values give XLength 2000;
			// on a 1080 px view an offset of 1100 gets dx = 2000 - 1080 - 1100 + 100 = -80 and
			// settles at 1020. When content fits the view, the offset returns to 0.
			int startX = getScrollX();
			int startY = getScrollY();

			if (startX < 0) {
				// 弹回最左端
				scroller.startScroll(startX, 0, -startX, 0);
				invalidate();

			} else if (startX > XLength - getWidth() + 100) {
				if (XLength > getWidth()) {
					scroller.startScroll(startX, 0, XLength - getWidth() - startX + 100, 0);

				} else {
					scroller.startScroll(startX, 0, -startX, 0);
				}

				invalidate();
			}

			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Advances the Scroller one step per frame and keeps invalidating until
		// computeScrollOffset reports that it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
