/*
 * Draws a horizontally scrollable blood-sugar line chart with a shaded area under the line, one
 * column per reading. XmDate labels run across the top; the XhDate labels and the readings sit in
 * a table below the axis. Each onDraw rebuilds the grid from the view size (a third of the width
 * per column, an eleventh of the height per row) and parses the readings into points. It then
 * draws the area, dashed markers, labels, line and a bitmap per point. Dragging, the bounce on
 * release and the first scroll to the right end work as in SubjectView.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖图形类，主要功能如下： 1、滑动效果 2、触发滑动列表事件
 * */
@SuppressLint("NewApi")
public class SugarChartView extends View {

	private Scroller scroller;// 滑动

	private int textSizs; // 文字大小

	public int XScale; // X坐标与X坐标的距离

	public int YScale; // Y坐标与Y坐标的距离

	public int XLength; // X坐标的长度

	public int YLength; // Y坐标的长度

	public String[] XLabel;

	public String[] YLabel;

	public int[] Data;

	public int paintWidth = 2; // 画笔宽度

	public int translation = 35;

	private float lastX;

	private float lastY;

	public boolean flag = true; // 默认进行第一次偏移

	/**
	 * A label and a dashed marker appear only where an entry differs from the one before, so
	 * repeated entries share one marker.
	 */
	private String[] XmDate; // 项目

	/**
	 * Drawn just above row 10, one per column, stopping at the first null or empty entry.
	 */
	private String[] XhDate;

	/**
	 * Readings as text: each is parsed and scaled by 10 to place its point, and printed as given
	 * in the bottom table row.
	 */
	private String[] SsyDate; // 收缩压

	public SugarChartView(Context context, AttributeSet attrs) {

		super(context, attrs);

		scroller = new Scroller(context);

	}

	/**
	 * Stores the arrays without redrawing; if any is null, onDraw stops after setup and touches
	 * are ignored.
	 */
	public void setInfo(String[] xmDate, String[] xhDate, String[] ssyDate) {

		XmDate = xmDate;
		XhDate = xhDate;
		SsyDate = ssyDate;

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");

		List<XY> ssyList; // 收缩压

		// A 360-pixel width gives XScale 120, so three columns fit on screen; textSizs becomes 30
		// and the top labels use size 10.
		XScale = getWidth() / 3; // X坐标间隔（3）

		YScale = getHeight() / 11; // Y坐标间隔 （11）

		XLength = getWidth();// 屏幕宽度即X坐标的长度

		YLength = getHeight(); // 屏幕高度即Y坐标的长度

		textSizs = XScale / 4; // 文字大小

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		Log.i("PressureChartView", "XPoint:" + "  YPoint:" + "  XLength:" + XLength + "  YLength:" + YLength);

		if (XmDate == null || XhDate == null || SsyDate == null) {
			return;
		}

		// 绘制x轴
		float startX = -(XScale * 2);
		// The axis sits at row 9, starting two columns left of the origin and reaching max(3,
		// labels) columns, so it stays visible when dragged past either end.
		float startY = YScale * 9;
		float stopX = (XmDate.length < 3 ? 3 : XmDate.length) * XScale;
		float stopY = YScale * 9;
		canvas.drawLine(startX, startY, stopX, stopY, paint);

		// Lines at rows 10 and 11 and separators at each column boundary form the table that holds
		// the readings.
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		// 绘制x坐标的标线
		for (int k = 0; k <= 1; k++) {
			canvas.drawLine(-(XScale * 2), (YScale * (k + 10)), (XScale * XmDate.length),
					(YScale * (k + 10)), paint);
		}

		for (int j = 1; j <= XmDate.length; j++) {
			// 绘制x坐标的标线
			canvas.drawLine((j * XScale), YScale * 10, (j * XScale), (YScale * 11), paint);
		}

		paint.setColor(Color.BLUE);
		paint.setTextSize(textSizs - 20);
		for (int i = 0; i < XmDate.length; i++) {

			// Each label is centred as two textSizs widths; the baseline YScale - (YScale - 30)/2
			// falls inside the first row.
			if (i == 0) {
				// 绘制日期文字
				canvas.drawText(XmDate[i], (i * XScale) + (XScale - textSizs * 2) / 2, YScale * 1
						- (YScale - 30) / 2, paint);
			} else if (!XmDate[i].equals(XmDate[i - 1])) {
				// 绘制日期文字
				canvas.drawText(XmDate[i], (i * XScale) + (XScale - textSizs * 2) / 2, YScale * 1
						- (YScale - 30) / 2, paint);
			}
		}

		// 收缩压
		ssyList = new ArrayList<XY>();
		for (int i = 0; i < SsyDate.length; i++) {
			String text = SsyDate[i] == null ? "" : SsyDate[i];
			if (text.length() == 0) {
				break;
			}
			// Scaling turns "7.5" into 75 so tenths fit the 30-unit bands; "13.0" becomes 130 and
			// is pinned near the top.
			float ssy = Float.parseFloat(SsyDate[i]) * 10;

			XY obj = new XY();
			// Column centre: XScale 120 puts the second reading at 180.
			obj.setX((XScale / 2) + (XScale * i));
			// Above 120 the point is pinned near row 1. Lower bands start at rows 1, 3, 5 and 7
			// plus half a row, stepping (YScale*2)/30 per scaled unit. Example: YScale 50 and
			// "7.5" give 150 + 50 + 25 = 225. Values at or below 0 are dropped.
			if (ssy > 120) {

				obj.setY(YScale + (YScale * 2) / 20);
				ssyList.add(obj);
				continue;
			} else if (ssy > 90 && ssy <= 120) {

				obj.setY((YScale + (YScale * 2) / 30f * (120 - ssy)) + YScale
						/ 2);
				ssyList.add(obj);
				continue;
			} else if (ssy > 60 && ssy <= 90) {

				obj.setY((YScale * 3) + (YScale * 2) / 30f * (90 - ssy) + YScale / 2);
				ssyList.add(obj);
				continue;
			} else if (ssy > 30 && ssy <= 60) {

				obj.setY((YScale * 5) + (YScale * 2) / 30f * (60 - ssy) + YScale / 2);
				ssyList.add(obj);
				continue;
			} else if (ssy > 0 && ssy <= 30) {

				obj.setY((YScale * 7) + (YScale * 2) / 30f * (30 - ssy) + YScale / 2);
				ssyList.add(obj);
				continue;
			}

		}

		// With no plottable reading the pass ends here, skipping the XhDate labels, readings,
		// line, markers, first scroll and intercept request below.
		if (SsyDate == null || SsyDate.length <= 0 || ssyList == null || ssyList.size() <= 0) {
			return;
		}


		if ((SsyDate[0] != null ? SsyDate[0] : "").length() != 0) {
			// 面积图
			Paint p = new Paint();
			p.reset();
			p.setColor(Color.rgb(200, 235, 250));
			// The polygon rises from the axis under the first point, follows each point, and drops
			// back to the axis under the last before closing.
			Path pathArea = new Path();
			pathArea.moveTo(ssyList.get(0).getX(), YScale * 9);
			for (int i = 0; i < ssyList.size(); i++) {
				XY point = ssyList.get(i);
				pathArea.lineTo(point.getX(), point.getY());
			}
			pathArea.lineTo(ssyList.get(ssyList.size() - 1).getX(), YScale * 9);
			pathArea.close();
			canvas.drawPath(pathArea, p);
		}


		Paint mPaint = new Paint();
		mPaint.setARGB(0xFF, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		Path path = new Path();
		// 绘制日期竖线标线
		for (int i = 0; i < XmDate.length; i++) {

			// Each marker runs from row 1 down to the axis through the column centre.
			if (i == 0) {
				path.moveTo(XScale / 2 + (i * XScale), YScale);
				path.lineTo(XScale / 2 + (i * XScale), (YScale * 9));
				canvas.drawPath(path, mPaint);// 绘制这条线
			} else if (!XmDate[i].equals(XmDate[i - 1])) {
				path.moveTo(XScale / 2 + (i * XScale), YScale);
				path.lineTo(XScale / 2 + (i * XScale), (YScale * 9));
				canvas.drawPath(path, mPaint);// 绘制这条线
			}
		}

		// 绘制x坐标的文字
		paint.setColor(Color.BLACK);
		for (int i = 0; i < XhDate.length; i++) {
			String text = XhDate[i] == null ? "" : XhDate[i];

			if (text.length() == 0) {
				break;
			}
			canvas.drawText(XhDate[i], (i * XScale) + (XScale - textSizs * 2) / 2, (YScale * 10)
					- (YScale - 15) / 2, paint);

		}

		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs - 10);
		paint.setColor(Color.rgb(68, 157, 252));
		for (int i = 0; i < SsyDate.length; i++) {
			String text = SsyDate[i] == null ? "" : SsyDate[i];
			if (text.length() == 0) {
				break;
			}
			// Three-character readings such as "7.5" are given 1.5 textSizs of width, others one
			// textSizs, and centred in their column.
			canvas.drawText(SsyDate[i], i * XScale
					+ (XScale - (SsyDate[i].length() == 3 ? textSizs + textSizs / 2 : textSizs)) / 2, (YScale * 11)
					- (YScale - 30) / 2, paint);
		}

		// Consecutive points are joined in list order; a single point draws no segment.
		for (int i = 0; i < ssyList.size() - 1; i++) {
			XY point = ssyList.get(i);
			XY nextPoint = ssyList.get(i + 1);

			canvas.drawLine(point.getX(), point.getY(), nextPoint.getX(), nextPoint.getY(), paint);
		}

		// The marker is decoded on every draw and centred on each point by shifting half its width
		// both left and up.
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ssy);
		float x = bm.getWidth() / 2;
		for (int i = 0; i < ssyList.size(); i++) {
			XY point = ssyList.get(i);
			canvas.drawBitmap(bm, point.getX() - x, point.getY() - x, paint);

		}

		// Five readings with XScale 120 on a 360-pixel view give 600 + 25 - 360 = 265 as the
		// target.
		if (flag) {
			scroller.startScroll(getScrollX(), getScrollY(),
					(XmDate.length < 3 ? 3 : XmDate.length) * XScale + 25 - XLength - getScrollX(), 0);
			invalidate();

			flag = false;
		}

		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (XmDate == null || XhDate == null || SsyDate == null) {
			return false;
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			System.out.println("ACTION_DOWN");

			lastX = event.getX();

			lastY = event.getY();

			// Claiming ACTION_DOWN is what makes the following MOVE and UP events arrive here.
			return true;

		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");

			float x = event.getX();
			float y = event.getY();

			// Dragging 10 pixels left adds 12 to the offset.
			scrollBy((int) ((lastX - x) * 1.2), 0); // 移动

			lastX = x;
			lastY = y;
			break;

		case MotionEvent.ACTION_UP:

			int currentScrollX = getScrollX();// 获取当前控件的偏移量

			int currentScrollY = getScrollY();

			if (currentScrollX < 0) {

				// 如果当前偏移量小于0的时候，则执行Scroller类中startScroll 方法回弹
				scroller.startScroll(currentScrollX, currentScrollY, -currentScrollX, 0);

				invalidate();
			} else if (currentScrollX > (XScale * XmDate.length) + 25 - XLength) {

				// Past the limit the content springs back to max(3, labels) columns + 25 -
				// XLength; between 0 and the limit it stays where released.
				scroller.startScroll(currentScrollX, currentScrollY,
						(XmDate.length < 3 ? 3 : XmDate.length) * XScale + 25 - XLength - currentScrollX, 0);

				invalidate();

			}
			break;
		}

		return super.onTouchEvent(event);

	}

	@Override
	public void computeScroll() {

		// Advances the Scroller one frame and invalidates until the animation finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
