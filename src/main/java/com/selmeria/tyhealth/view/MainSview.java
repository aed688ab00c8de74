/*
 * Draws a horizontally scrollable trend chart of 0–100 scores, one column per date, and opens a
 * detail screen when a plotted point is tapped. setInfo stores arrays that share a column index,
 * clears the tap targets and asks for a redraw. onDraw plots the points and, on the first draw
 * after new data, records one tap target per point. onTouchEvent scrolls on drags, shifts the
 * targets by the same amounts, and on release snaps back past either end through the Scroller that
 * computeScroll advances.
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
import com.selmeria.tyhealth.activity.HosptolActivity;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的趋势图，点击数据点进入详情
 * 
 * @ClassName: MainSview
 * 
 */
public class MainSview extends View {
	private String[] XhDate, healthDate, binid, hosptalid, exDate;
	private String[] YDate;
	private float lastX, lastY;
	private int textSizs;
	public int XScale, YScale, XLength, YLength;
	public String YLabel[];
	public String XLabel[];
	public int Data[];
	public int paintWidth = 2, translation = 35;
	public boolean flag = true;
	private String reportId, patientId, date;

	private Scroller scroller;
	private Context context;

	public MainSview(Context context, AttributeSet attrs) {
		super (context, attrs);
		this.context = context;
		scroller = new Scroller(context);
	}

	/**
	 * The arrays are read by the same column index. Clearing myPoints makes the next onDraw
	 * rebuild the tap targets.
	 */
	public void setInfo(String[] XhDate, String[] healthDate, String[] binid,
			String[] hosptalid, String[] exDate) {
		this.XhDate = XhDate;
		this.healthDate = healthDate;
		this.binid = binid;
		this.hosptalid = hosptalid;
		this.exDate = exDate;
		myPoints.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw (canvas);
		Log.i ("ChartView", "---------------onDraw()");
		// Three columns fill the width and the height has ten rows: the plot above, the baseline
		// at row 9 and date labels in the last row. A 900×1000 view gives XScale 300 and YScale
		// 100.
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
		if (XhDate == null || healthDate == null) {
			return;
		}
		// The baseline starts two columns left of the origin so it still shows when dragged past
		// the left end, and spans at least three columns.
		canvas.drawLine(-XScale * 2, YScale * 9, (XhDate.length < 3 ? 3 : XhDate.length) * XScale, YScale * 9, paint);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setColor(Color.GRAY);
		paint.setTextSize(textSizs - 15);

		/* 虚线 */
		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5}, 0));
		Path path = new Path();

		// 数据点坐标，遇到空值即停止
		List<XY> ssyList = new ArrayList<XY>();
		// The first null or empty value ends the scan by pushing i past the end. Values outside
		// (0, 100] get no point but keep their column, since x comes from i.
		for (int i = 0; i < healthDate.length; i++) {
			String str = healthDate[i] == null ? "" : healthDate[i];
			if (str.length() == 0) {
				i = healthDate.length + 1;
			} else {
				float ssy = Float.parseFloat (healthDate[i]);
				XY point = new XY();
				point.setX(XScale / 2 + i * XScale);
				// Each 25-unit band spans two rows, with 100 at the top. YScale * 2f / 25 keeps
				// the fraction: YScale 100 gives 8 px per unit, so 90 lands at 100 + 8 * 10 + 50 =
				// 230.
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
		// An empty array stops drawing before labels and icons.
		if (healthDate.length == 0) {
			return;
		}
		// The polygon runs from the baseline under the first point through every point and back
		// down under the last, so it fills the area below the curve before the line and icons are
		// drawn over it.
		if (healthDate != null && healthDate.length > 0
				&& (healthDate[0] == null ? "" : healthDate[0]).length() != 0
				&& !ssyList.isEmpty()) {
			paintLine.reset();
			paintLine.setColor(Color.rgb(102, 195, 250));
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
		paint.setColor(Color.BLACK);
		for (int i = 0; i < XhDate.length; i++) {
			// With XScale 300 and YScale 100, label i starts at x = i·300 + 75 with baseline 1000
			// − 42 = 958.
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
		// Half the bitmap width centres the icon on its point; tap targets store the icon's
		// top-left corner.
		float b = (float) (bitmap.getWidth() / 2);

		for (int i = 0; i < ssyList.size(); i++) {
			XY x = ssyList.get(i);
			canvas.drawBitmap(bitmap, x.getX() - b, x.getY() - b, paint);

			// Targets are added only until their count matches the plotted points, so they are
			// recorded once, in view coordinates. Later scrolling moves their x by hand in
			// onTouchEvent. Here i is the position among plotted points, and the id keeps the
			// point's column.
			if (myPoints.size() != ssyList.size()) {
				// Rounding inverts x = XScale/2 + col·XScale: with XScale 300, x 750 gives (750 −
				// 150) / 300 = 2.
				int col = Math.round((x.getX() - XScale / 2) / (float) XScale);
				reportId = hosptalid[col];
				patientId = binid[col];
				date = XhDate[col];
				MyPoint myPoint = new MyPoint();
				myPoint.x = x.getX() - b - getScrollX();
				myPoint.y = x.getY() - b;
				myPoint.id = "" + col;
				myPoints.add(myPoint);
			}
		}

		// 事件冲突
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	private ArrayList<MyPoint> myPoints = new ArrayList<MainSview.MyPoint>();

	class MyPoint {
		float x, y;
		String id;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (XhDate == null || healthDate == null) {
			return false;
		}
		switch (event.getAction()) {
		// 手指按下
			case MotionEvent.ACTION_DOWN:
				System.out.println ("ACTION_DOWN");
				lastX = event.getX();
				lastY = event.getY();
				int wuca = 45;
				// A hit needs the target corner within 45 px of the touch on both axes. The first
				// hit opens HosptolActivity with that column's ids and exam date.
				for (int i = 0; i < myPoints.size(); i++) {
					MyPoint myPoint = myPoints.get(i);
					if (myPoint.x >= lastX - wuca && myPoint.x <= lastX + wuca
							&& myPoint.y >= lastY - wuca && myPoint.y <= lastY
							+ wuca) {
						Intent intent = new Intent();
						intent.setClass(context, HosptolActivity.class);
						int index = Integer.parseInt(myPoint.id);
						intent.putExtra("reportId", hosptalid[index]);
						intent.putExtra("patientId", binid[index]);
						intent.putExtra("dateTime", exDate[index]);
						context.startActivity(intent);
						return true;
					}

				}
				// Consuming ACTION_DOWN keeps the rest of the gesture coming here.
				return true;
			// 手指松开
			case MotionEvent.ACTION_UP:
				// A negative scroll animates back to 0 while the targets shift at once: scrollX
				// −60 moves them 60 px left.
				int centerx = getScrollX();
				int centery = getScrollY();
				if (centerx < 0) {
					for (int i = 0; i < myPoints.size(); i++) {
						myPoints.get(i).x = myPoints.get(i).x + centerx;
					}
					scroller.startScroll(centerx, centery, -centerx, 0);
					invalidate();
				}
				else if (centerx > (XhDate.length * XScale) + 25 - XLength) {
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
				// Targets shift by the same whole-pixel amount as the scroll so they stay under
				// their icons.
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
			// Each frame jumps to the Scroller's offset and redraws, which calls this again until
			// the animation ends.
			scrollTo (scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
		else {
			super.computeScroll();
		}
	}

}
