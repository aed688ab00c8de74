/*
 * Draws a horizontally scrollable trend chart of 0–100 values, one column per date label, with
 * dashed dividers where the date changes, and opens a report when a plotted point is tapped.
 * setInfo stores labels, values and report ids, clears the tap targets and requests a redraw.
 * onDraw plots the points and records one target per point on the first draw after new data.
 * onTouchEvent scrolls on drags, moves the targets with the content, and on release snaps back
 * past either end through the Scroller that computeScroll advances.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.content.Intent;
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
import com.selmeria.tyhealth.activity.hut.ReportViewPageActivity;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的趋势图，点击数据点查看报告
 * 
 * @ClassName: MainXView
 * 
 */
public class MainXView extends View {
	private String[] XhDate, SsyDate, housid;
	private String  testid;
	private float lastX, lastY;
	private int textSizs;
	private int scrollXX;
	public int XScale, YScale, XLength, YLength;
	public String YLabel[];
	public String XLabel[];
	public int Data[];
	public int paintWidth = 2, translation = 35;
	public boolean flag = true;
	private String[] YDate;

	private Scroller scroller;
	private Context context;

	public MainXView(Context context, AttributeSet attrs) {
		super (context, attrs);
		this.context = context;
		scroller = new Scroller(context);
	}

	/**
	 * Clearing myPoints makes the next onDraw rebuild the tap targets for the new arrays.
	 */
	public void setInfo(String[] XhDate, String[] SsyDate,String[] housid) {
		this.XhDate = XhDate;
		this.SsyDate = SsyDate;
		this.housid = housid;
		myPoints.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw (canvas);
		Log.i ("ChartView", "---------------onDraw()");
		// Three columns span the width and ten rows the height; row 9 is the baseline and the last
		// row holds labels. For example, 900×1000 gives XScale 300 and YScale 100.
		XScale = getWidth() / 3;
		YScale = getHeight() / 10;
		XLength = getWidth();

		YLength = getHeight();
		textSizs = XScale / 4;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		Log.i ("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength + "  YLength:" + YLength);

		// 画的初始点
		if (XhDate == null || SsyDate == null) {
			return;
		}
		// Drawing waits for setInfo. The baseline extends two columns left of the origin for
		// over-scrolling and covers at least three columns.
		canvas.drawLine(-XScale * 2, YScale * 9, (XhDate.length < 3 ? 3 : XhDate.length) * XScale, YScale * 9, paint);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setColor(Color.BLUE);
		paint.setTextSize(textSizs - 15);

		/* 虚线 */
		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5}, 0));
		Path path = new Path();

		// 数据点坐标，遇到空值即停止
		List<XY> ssyList = new ArrayList<XY>();
		// A null or empty value ends the scan by pushing i past the end. Values outside (0, 100]
		// are skipped but keep their column, since x is XScale/2 + i·XScale.
		for (int i = 0; i < SsyDate.length; i++) {
			String str = SsyDate[i] == null ? "" : SsyDate[i];
			if (str.length() == 0) {
				i = SsyDate.length + 1;
			} else {
				float ssy = Float.parseFloat (SsyDate[i]);
				XY point = new XY();
				point.setX(XScale / 2 + i * XScale);
				// Each 25-unit band spans two rows from the top. The factor YScale * 2f / 25
				// gives 8 px per unit at YScale 100, so 60 lands at 300 + 120 + 50 = 470.
				if (ssy > 75 && ssy <= 100) {
					float ysy = 100 - ssy;
					point.setY(YScale + YScale * 2f / 25 * ysy + YScale / 2);
					ssyList.add(point);
				} else if (ssy > 50 && ssy <= 75) {
					float ysy = 75 - ssy;
					point.setY(YScale * 3 + YScale * 2f / 25 * ysy + YScale / 2);
					ssyList.add(point);
				} else if (ssy > 25 && ssy <= 50) {
					float ysy = 50 - ssy;
					point.setY(YScale * 5 + YScale * 2f / 25 * ysy + YScale / 2);
					ssyList.add(point);
				} else if (ssy > 0 && ssy <= 25) {
					float ysy = 25 - ssy;
					point.setY(YScale * 7 + YScale * 2f / 25 * ysy + YScale / 2);
					ssyList.add(point);
				}
			}
		}
		Paint paintLine = new Paint();
		if (SsyDate.length == 0) {
			return;
		}
		// The closed path from the baseline through every point and back fills the area under the
		// curve. It is drawn first so lines and icons cover it.
		if (SsyDate != null && SsyDate.length > 0
				&& (SsyDate[0] == null ? "" : SsyDate[0]).length() != 0
				&& !ssyList.isEmpty()) {
			paintLine.reset();
			paintLine.setColor(Color.rgb(254, 255, 255));
			Path path11 = new Path();
			path11.moveTo(ssyList.get(0).getX(), YScale * 9);
			for (int i = 0; i < ssyList.size(); i++) {
				XY point = ssyList.get(i);
				path11.lineTo(point.getX(), point.getY());
			}
			path11.lineTo(ssyList.get(ssyList.size() - 1).getX(), YScale * 9);
			path11.close();
			canvas.drawPath(path11, paintLine);
		}
		// 日期变化处画竖直虚线
		for (int i = 0; i < XhDate.length; i++) {
			if (i == 0) {
				path.moveTo(XScale / 2 + i * XScale, YScale);
				path.lineTo(XScale / 2 + i * XScale, YScale * 9);
				canvas.drawPath(path, mPaint);
			} else {
				if (!XhDate[i].equals(XhDate[i - 1])) {
					path.moveTo(XScale / 2 + i * XScale, YScale);
					path.lineTo(XScale / 2 + i * XScale, YScale * 9);
					canvas.drawPath(path, mPaint);
				}
			}
		}
		paint.setColor(Color.BLACK);
		for (int i = 0; i < XhDate.length; i++) {
			// Label i starts at i·XScale + (XScale − 2·textSizs)/2; with XScale 300 that is i·300
			// + 75.
			canvas.drawText(XhDate[i], i * XScale + (XScale - textSizs * 2) / 2, YScale * 10 - (YScale - 15) / 2, paint);
		}
		paint.setStrokeWidth(paintWidth);

		// 画线
		for (int i = 0; i < ssyList.size() - 1; i++) {
			XY point = ssyList.get(i);
			XY point2 = ssyList.get(i + 1);
			canvas.drawLine(point.getX(), point.getY(), point2.getX(), point2.getY(), paint);
		}

		// 画圈
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ssy);
		// Icons are centred on their points by half the bitmap width; targets keep the icon's
		// top-left corner minus the current scroll.
		float b = (float) (bitmap.getWidth() / 2);

		for (int i = 0; i < ssyList.size(); i++) {
			XY x = ssyList.get(i);
			canvas.drawBitmap(bitmap, x.getX() - b, x.getY() - b, paint);

			// Targets are added only until their count matches the plotted points, so each is
			// recorded once, with id set to its position among plotted points.
			if (myPoints.size() != ssyList.size()) {
				testid = housid[i];
				MyPoint myPoint = new MyPoint();
				myPoint.x = x.getX() - b - getScrollX();
				myPoint.y = x.getY() - b;
				myPoint.id = "" + i;
				myPoints.add(myPoint);
			}
		}

		// 事件冲突
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	private ArrayList<MyPoint> myPoints = new ArrayList<MainXView.MyPoint>();

	class MyPoint {
		float x, y;
		String id;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (XhDate == null || SsyDate == null) {
			return false;
		}
		switch (event.getAction()) {
		// 手指按下
			case MotionEvent.ACTION_DOWN:
				System.out.println ("ACTION_DOWN");
				lastX = event.getX();
				lastY = event.getY();
				int wuca = 40;
				// A hit needs the target corner within 40 px of the touch on both axes. The first
				// hit opens ReportViewPageActivity with housid at the target's position i.
				for (int i = 0; i < myPoints.size(); i++) {
					MyPoint myPoint = myPoints.get(i);
					if (myPoint.x >= lastX - wuca && myPoint.x <= lastX + wuca
							&& myPoint.y >= lastY - wuca && myPoint.y <= lastY
							+ wuca) {
						Intent intent = new Intent();
						intent.setClass(context, ReportViewPageActivity.class);
						intent.putExtra("testid", housid[i]);
						context.startActivity(intent);
						return true;
					}
				}
				// Consuming ACTION_DOWN keeps MOVE and UP events coming to this view.
				return true;
			// 手指松开
			case MotionEvent.ACTION_UP:
				int centerx = getScrollX();
				int centery = getScrollY();
				scrollXX = centerx;
				// A negative scroll animates back to 0 and shifts the targets at once: scrollX −40
				// moves them 40 px left.
				if (centerx < 0) {
					for (int i = 0; i < myPoints.size(); i++) {
						myPoints.get(i).x = myPoints.get(i).x + centerx;
					}
					scroller.startScroll(centerx, centery, -centerx, 0);
					invalidate();
				} else if (centerx > (XhDate.length * XScale) + 25 - XLength) {
					for (int i = 0; i < myPoints.size(); i++) {
						myPoints.get(i).x =
								myPoints.get(i).x
										- ((XhDate.length < 3 ? 3 : XhDate.length) * XScale + 25 - XLength - centerx);
					}
					scroller.startScroll(centerx, centery, ((XhDate.length < 3 ? 3 : XhDate.length)
							* XScale + 25 - XLength - centerx), 0);
					invalidate();
				}
				break;
			// 手指滑动
			case MotionEvent.ACTION_MOVE:
				System.out.println ("ACTION_MOVE");
				float mX = event.getX();
				float mY = event.getY();
				// 控制手指滑动的速度
				int dx = (int) ((lastX - mX) * 1.2);
				scrollBy (dx, 0);
				// Targets move by the same whole-pixel distance as the scroll.
				for (int i = 0; i < myPoints.size(); i++) {
					myPoints.get(i).x =
							myPoints.get(i).x - dx;
				}
				lastX = mX;
				lastY = mY;
				break;
		}

		return super.onTouchEvent (event);
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame moves to the Scroller's current offset and redraws until the animation
			// finishes.
			scrollTo (scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
		else {
			super.computeScroll();
		}
	}

}
