/*
 * Draws a multi-series line chart over five fixed columns. setInfo replaces the list of XYDate
 * series; onDraw lays a dashed grid, then draws each flagged series as a polyline with a marker
 * bitmap on every point. Colour and marker come from Config arrays indexed by the series' position
 * in the list. The first draw scrolls to the right end, and touch handling, Scroller and
 * computeScroll give dragging with spring-back.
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

import com.selmeria.tyhealth.entity.hut.XY;
import com.selmeria.tyhealth.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 多组数据折线图
 * 
 * 
 */
@SuppressLint("NewApi")
public class HealthView extends View {

	private Scroller scroller;
	private float lastX;
	private float lastY;

	/** 刻度 */
	public int YScale, XScale;
	/** 总长 */
	public int XLength, YLength;
	/** 刻度显示 */
	public String[] XLabel, YLabel;
	/** 线宽 */
	public int paintWidth = 2;
	/** 数值偏移显示位置 */
	public int translation = 35;
	/** 所有数据 */
	public int[] Data;

	/**
	 * While true, the next onDraw starts a scroll to the right end and then clears it.
	 */
	public boolean flag = true;

	private int textSizs;

	private String[] XmDate = { "06", "07", "08", "09", "10" };

	/**
	 * Starts empty so onDraw works before setInfo; setInfo must not pass null, because onDraw
	 * calls dates.size().
	 */
	private List<XYDate> dates = new ArrayList<XYDate>();

	// 获取数据
	public void setInfo(List<XYDate> dates) {
		this.dates = dates;
		invalidate();
		// 重绘界面 调用onDraw
	}

	/**
	 * 构造
	 * 
	 * @param context
	 * @param attr
	 */
	public HealthView(Context context, AttributeSet attr) {
		super(context, attr);
		scroller = new Scroller(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Width is cut into quarters and height into eighths; an 800 by 800 view gives XScale 200,
		// YScale 100 and textSizs 50.
		XScale = getWidth() / 4;
		YScale = getHeight() / 8;
		XLength = getWidth();
		YLength = getHeight();
		textSizs = XScale / 4;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		// 坐标
		// X Y
		Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength
				+ "  YLength:" + YLength);

		// X
		canvas.drawLine(-XScale * 2, YScale * 7, XScale
				* (XmDate.length < 3 ? 3 : XmDate.length), YScale * 7, paint);

		// Y
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs - 15);

		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		Path path = new Path();
		// 竖虚线
		for (int i = 0; i < XmDate.length; i++) {
			// A dashed vertical line runs from YScale to 7*YScale at each column centre.
			canvas.drawLine(XScale / 2 + XScale * i, YScale, XScale / 2
					+ XScale * i, YScale * 7, mPaint);
		}
		// 横虚线
		for (int i = 2; i < 7; i++) {
			// The same path keeps every earlier segment, so each drawPath also redraws the lines
			// already added for 2*YScale to 6*YScale.
			path.moveTo(-XScale * 2, YScale * i);
			path.lineTo(XScale * (XmDate.length < 3 ? 3 : XmDate.length),
					YScale * i);
			canvas.drawPath(path, mPaint);

		}

		for (int i = 0; i < XmDate.length; i++) {
			String date = (XmDate[i] == null ? "" : XmDate[i]);
			if (date.length() == 0) {
				break;
			}
			canvas.drawText(XmDate[i], XScale * i + (XScale - textSizs * 2) / 2,
					YScale * 8 - (YScale - 15) / 2, paint);
		}
		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs - 10);
		for (int i = 0; i < dates.size(); i++) {
			XYDate xy = dates.get(i);
			// Series index i also picks Config.color[i] and Config.imag_dian[i], so those arrays
			// need at least as many entries as dates.
			if (xy.isFlag()) {
				paint.setColor(Config.color[i]);
				Bitmap ssyBitmap = BitmapFactory.decodeResource(getResources(),
						Config.imag_dian[i]);
				// 数据
				String[] xyDate = xy.getXyDate();
				List<XY> ssyList = new ArrayList<XY>();
				// Reading stops at the first null or empty entry. The bands together map 0 to 120
				// linearly to y = YScale*(7 - v/20); for example, 50 lands at 4.5*YScale. Values
				// outside that range get no point, and the line then joins the points on either
				// side of the gap.
				for (int j = 0; j < xyDate.length; j++) {
					String ssyDate = (xyDate[j] == null ? "" : xyDate[j]);
					if (ssyDate.length() == 0){
						break;
					}
					float ssy = Float.parseFloat(xyDate[j]);
					XY obj = new XY();
					obj.setX(XScale / 2 + XScale * j);
					if (ssy > 100 && ssy <= 120) {
						obj.setY(YScale * 1 + YScale / 20f * (120 - ssy));
						ssyList.add(obj);
					} else if (ssy > 80 && ssy <= 100) {
						obj.setY(YScale * 2 + YScale / 20f * (100 - ssy));
						ssyList.add(obj);
					} else if (ssy > 60 && ssy <= 80) {
						obj.setY(YScale * 3 + YScale / 20f * (80 - ssy));
						ssyList.add(obj);
					} else if (ssy > 40 && ssy <= 60) {
						obj.setY(YScale * 4 + YScale / 20f * (60 - ssy));
						ssyList.add(obj);
					} else if (ssy > 20 && ssy <= 40) {
						obj.setY(YScale * 5 + YScale / 20f * (40 - ssy));
						ssyList.add(obj);
					} else if (ssy >= 0 && ssy <= 20) {
						obj.setY(YScale * 6 + YScale / 20f * (20 - ssy));
						ssyList.add(obj);
					}
				}

				// Segments join consecutive kept points, so a series with one point draws only its
				// marker.
				for (int k = 0; k < ssyList.size() - 1; k++) {
					XY xy1 = ssyList.get(k);
					XY xy2 = ssyList.get(k + 1);
					canvas.drawLine(xy1.getX(), xy1.getY(), xy2.getX(),
							xy2.getY(), paint);
				}
				// Subtracting half the bitmap width centres each marker on its point, horizontally
				// and vertically.
				float ssyImg = ssyBitmap.getWidth() / 2;
				for (int l = 0; l < ssyList.size(); l++) {
					XY xy1 = ssyList.get(l);
					canvas.drawBitmap(ssyBitmap, xy1.getX() - ssyImg, xy1
							.getY()
							- ssyImg, paint);
				}
			}
		}

		if (flag) {
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			// Target scrollX is XScale*max(len,3) + 25 - XLength; with XScale 200, five columns
			// and a width of 800, that is 1000 + 25 - 800 = 225. The invalidate lets computeScroll
			// run the animation.
			scroller.startScroll(scrollX, scrollY, XScale
					* (XmDate.length < 3 ? 3 : XmDate.length) + 25
					- XLength - scrollX, 0);
			invalidate();
			flag = false;
		}

		getParent().requestDisallowInterceptTouchEvent(true);
	}

	/**
	 * 向左向右上下滑动处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:// 按下
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();

			// ACTION_DOWN is always consumed here, with no data check, so moves and ups follow.
			return true;

		case MotionEvent.ACTION_MOVE:// 滑动
			System.out.println("ACTION_MOVE");
			float x = event.getX();
			float y = event.getY();
			// Content moves 1.2 times as far as the finger.
			scrollBy((int) ((lastX - x) * 1.2), 0);
			lastX = x;
			lastY = y;

			break;

		case MotionEvent.ACTION_UP:// 弹起
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			// 如果移动位ScrollX为负的 设置scrollX为0--原点
			if (scrollX < 0) {
				// Overscroll past the left edge animates back to 0.
				scroller.startScroll(scrollX, scrollY, -scrollX, 0);
				invalidate();
			} else if (	// 向左拉动超出范围
					scrollX > XScale * XmDate.length + 25 - XLength) {
				// Past the right limit, the content animates back to the same end position used by
				// the first-draw scroll.
				scroller.startScroll(scrollX, scrollY, XScale
						* (XmDate.length >= 3 ? XmDate.length : 3) + 25
						- XLength - scrollX, 0);
				invalidate();
			}

			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 有滚动偏移量计算 Scroller类专门用于处理滚动效果 返回值为boolean,true说明滚动尚未完成，false说明滚动已经完成。
	 * 这是一个很好的用来作为循环条件，
	 * 左右滚动、上下滚动的偏移量computeScrollOffset()返回true，展示动画，false，停止动画
	 */
	@Override
	public void computeScroll() {
		// Each unfinished step scrolls to the Scroller's position and invalidates to request the
		// next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
