/*
 * Draws a line chart of several value series over five fixed date columns, on a dashed grid, and
 * lets the user drag it sideways. onDraw recomputes all scales from the current view size. It
 * plots each enabled XYDate series as connected points marked by a per-series bitmap. On its first
 * pass it starts a Scroller animation to the right end. onTouchEvent scrolls by drag distance and,
 * on release, animates back inside the content bounds. computeScroll drives both animations by
 * applying the Scroller position until it finishes.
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
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.entity.hut.XY;
import com.selmeria.tyhealth.utils.Config;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PhysicalView extends View {
	public String[] YLabel;
	public String[] XLabel;
	public int[] Data;
	public int XScale, YScale, XLength, YLength;
	public int paintWidth = 2;
	public int translation = 35;
	private float lastX, lastY;
	private Scroller scroller;
	public boolean flag = true;
	private int textSizs;
	/**
	 * Fixed column labels. Their count sets the column positions and, with a floor of three, the
	 * content width of XScale per column.
	 */
	private String[] XmDate = { "06", "07", "08", "09", "10" };
	/**
	 * Series to plot; setInfo swaps in the caller's list, and onDraw reads it on every redraw.
	 */
	private List<XYDate> dates = new ArrayList<XYDate>();

	public PhysicalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setInfo(List<XYDate> dates) {
		this.dates = dates;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		XScale = getWidth() / 4;
		YScale = getHeight() / 8;
		XLength = getWidth();
		YLength = getHeight();
		
		textSizs = XScale / 4;
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.GRAY);

		mPaint.setStrokeWidth(paintWidth);
		mPaint.setStyle(Paint.Style.FILL);
		Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength
				+ "  YLength:" + YLength);
		// The axis starts two columns left of the origin, so dragging past the left edge still
		// shows it.
		canvas.drawLine(-2 * XScale, YScale * 7, XScale
				* (XmDate.length < 3 ? 3 : XmDate.length), YScale * 7, mPaint);// X轴

		mPaint.setStrokeWidth(1);
		
		mPaint.setColor(Color.BLACK);// 画笔颜色
		mPaint.setTextSize(textSizs - 15);
		Paint dashPaint = new Paint();
		dashPaint.setARGB(255, 0, 0, 0);
		dashPaint.setStyle(Paint.Style.STROKE);
		Path path2 = new Path();

		// 设置虚线
		PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0);
		dashPaint.setPathEffect(effects);

		// 画竖线
		for (int i = 0; i < XmDate.length; i++) {

			// Vertical guides sit at column centres, the same x used for data points.
			canvas.drawLine(XScale / 2 + XScale * i, YScale, XScale / 2
					+ XScale * i, YScale * 7, dashPaint);
		}
		// 画横虚线
		for(int i=2;i<7;i++){
			path2.moveTo(-2 * XScale,
					YScale * (i));
			path2.lineTo(XScale * (XmDate.length < 3 ? 3
							: XmDate.length), YScale
							* (i));
			canvas.drawPath(path2, dashPaint);
		}
		

		// 绘制横坐标日期
		for (int i = 0; i < XmDate.length; i++) {
			String text = XmDate[i];
			if (text == null) {
				text = "";
			}
			int lengths = text.length();
			if (lengths == 0) {
				break;
			}
			// The offset assumes two characters, each about textSizs wide. A null or empty label
			// ends the row of labels.
			canvas.drawText(text, i * XScale + (XScale - textSizs * 2) / 2,
					YScale * 8 - (YScale - 15) / 2, mPaint);
		}
		
		mPaint.setStrokeWidth(paintWidth);

		mPaint.setTextSize(textSizs - 10);
		// Config.color and Config.imag_dian are indexed by list position, counting skipped series
		// too, so a series keeps its colour whether or not earlier ones are hidden.
		for (int i = 0; i < dates.size(); i++) {
			XYDate temp = dates.get(i);
			if (!temp.isFlag()) {
				continue;
			}
			mPaint.setColor(Config.color[i]);
			Bitmap ssyBitmap = BitmapFactory.decodeResource(getResources(),
					Config.imag_dian[i]);
			String[] ssyDates = temp.getXyDate();
			List<XY> ssyXY = new ArrayList<XY>();
			for (int j = 0; j < ssyDates.length; j++) {
				String text = ssyDates[j];
				if (text == null) {
					text = "";
				}
				int lengths = text.length();
				if (lengths == 0) {
					// An empty entry ends this series; its later values are ignored.
					break;
				}
				float value = Float.parseFloat(ssyDates[j]);
				XY xy = new XY();
				xy.setX(XScale / 2 + XScale * j);
				// Each 20-unit band maps onto one row: 120 sits at YScale and 0 at YScale*7. With
				// YScale 100, YScale/20 is 5, so 90 lands at 200 + 5*10 = 250. Values
				// outside 0–120 get no point.
				if (value > 100 && value <= 120) {
					xy.setY(YScale * 1 + (YScale / 20f) * (120 - value));
					ssyXY.add(xy);
				} else if (value > 80 && value <= 100) {
					xy.setY(YScale * 2 + (YScale / 20f) * (100 - value));
					ssyXY.add(xy);
				} else if (value > 60 && value <= 80) {
					xy.setY(YScale * 3 + (YScale / 20f) * (80 - value));
					ssyXY.add(xy);
				} else if (value > 40 && value <= 60) {
					xy.setY(YScale * 4 + (YScale / 20f) * (60 - value));
					ssyXY.add(xy);
				} else if (value > 20 && value <= 40) {
					xy.setY(YScale * 5 + (YScale / 20f) * (40 - value));
					ssyXY.add(xy);
				} else if (value >= 0 && value <= 20) {
					xy.setY(YScale * 6 + (YScale / 20f) * (20 - value));
					ssyXY.add(xy);
				}
			}
			// 连线
			for (int j = 0; j < ssyXY.size() - 1; j++) {
				XY start = ssyXY.get(j);
				XY end = ssyXY.get(j + 1);
				canvas.drawLine(start.getX(), start.getY(), end.getX(),
						end.getY(), mPaint);
			}
			// 画点
			float ssyImg = ssyBitmap.getWidth() / 2;
			for (int j = 0; j < ssyXY.size(); j++) {
				XY whXY = ssyXY.get(j);
				canvas.drawBitmap(ssyBitmap, whXY.getX() - ssyImg,
						whXY.getY() - ssyImg, mPaint);
			}
		}
		if (flag) {
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			// First draw only: animate to the right end. With width 400, XScale is 100 and the
			// target scrollX is 25 + 500 - 400 = 125, showing the latest columns.
			int dx = 25
					+ XScale
					* (XmDate.length < 3 ? 3 : XmDate.length)
					- XLength - scrollX + 0;

			scroller.startScroll(scrollX, scrollY, dx, 0);

			invalidate();
			flag = false;
		}
		// Stops parent views from intercepting drags, so horizontal swipes reach onTouchEvent.
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();
			// Consuming DOWN is what makes the later MOVE and UP events arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");
			float x = event.getX();
			float y = event.getY();
			// A finger moving left raises scrollX. Movement is amplified by 1.2 and truncated to
			// whole pixels.
			scrollBy((int) ((lastX - x) * 1.2), 0);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			int dx = 0;
			// On release, snap back to 0 if scrolled past the left edge, or to the right limit
			// used at first draw if scrolled past that.
			if (scrollX < 0) {
				dx = 0 - scrollX;
				scroller.startScroll(scrollX, scrollY, dx, 0);
				invalidate();
			} else if (scrollX > 25 + XScale * XmDate.length - XLength) {
				dx = 25 + XScale
						* (XmDate.length < 3 ? 3 : XmDate.length) - XLength
						- scrollX;
				scroller.startScroll(scrollX, scrollY, dx, 0);
				invalidate();
			}
			break;
		default:

		}
		return super.onTouchEvent(event);
	}

	
	
	@Override
	public void computeScroll() {
		// Runs during drawing. Each step applies the Scroller position and asks for another frame
		// until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
