/*
 * Draws a paired bar chart that compares two series, nan and nv, across the five fixed categories
 * in XhDate. setInfo supplies values, count labels and four thresholds; onDraw turns each value
 * into a point by threshold band, then draws a pink bar left of the slot centre and a blue bar
 * right of it, with the count and the value written above each bar. Horizontal drags scroll the
 * content, and on release the Scroller springs it back within range, which computeScroll animates.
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
 * 男女对比柱状图 竖的
 * 
 * 
 */
@SuppressLint("NewApi")
public class HealthVerticalView extends View {

	private Scroller scroller;
	/**
	 * Holds the previous touch x, so each ACTION_MOVE scrolls only by the change since the last
	 * event.
	 */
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

	public boolean flag = true;

	private int textSizs;

	private String[] YDate = { "200", "150", "100", "50" };

	/**
	 * Its length sets both the number of slots drawn and the width that scrolling may reach.
	 */
	private String[] XhDate = { "肥胖", "动脉硬化", "高血压", "高血糖", "骨质疏松" };

	/**
	 * Counts and values are matched by array index, and the value arrays are parsed as floats; all
	 * four must be non-null before anything is drawn.
	 */
	private String[] nanDateCount;
	private String[] nvDateCount;
	private String[] nanDate;
	private String[] nvDate;

	/**
	 * The bands in onDraw expect max1 > max2 > max3 > max4 > 0.
	 */
	private float max1 = 0;
	private float max2 = 0;
	private float max3 = 0;
	private float max4 = 0;

	// 获取数据
	public void setInfo(String[] nanDateCount, String[] nvDateCount,
			String[] nanDate, String[] nvDate, String max1,
			String max2, String max3, String max4) {
		this.nanDateCount = nanDateCount;
		this.nvDateCount = nvDateCount;
		this.nanDate = nanDate;
		this.nvDate = nvDate;
		// A null or non-numeric threshold throws here, after the four arrays have already been
		// replaced.
		this.max1 = Float.parseFloat(max1);
		this.max2 = Float.parseFloat(max2);
		this.max3 = Float.parseFloat(max3);
		this.max4 = Float.parseFloat(max4);
		invalidate();
		// 重绘界面 调用onDraw
	}

	/**
	 * 构造
	 * 
	 * @param context
	 * @param attr
	 */
	public HealthVerticalView(Context context, AttributeSet attr) {
		super(context, attr);
		scroller = new Scroller(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Three slots fit across the width. For a 900 by 1000 view, XScale is 300, YScale 100 and
		// textSizs 75, so label text is 53 pixels.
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

		// 坐标
		// X Y
		Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength
				+ "  YLength:" + YLength);

		if (nanDateCount != null && nvDateCount != null && nanDate != null
				&& nvDate != null) {
			// X
			canvas.drawLine(-XScale * 2, YScale * 9, XScale
					* (XhDate.length < 3 ? 3 : XhDate.length), YScale * 9, paint);

			// Y
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLUE);
			paint.setTextSize(textSizs - 22);

			Paint p = new Paint();

			Paint mPaint = new Paint();
			mPaint.setARGB(255, 0, 0, 0);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 },
					0));
			Path path = new Path();
			// 男点
			List<XY> ssyList = new ArrayList<XY>();
			// Reading stops at the first null or empty entry. A value that is not above 0 or is
			// above max1 gets no point, and later slots are still read. Slot i is centred at
			// XScale/2 + XScale*i.
			for (int i = 0; i < nanDate.length; i++) {
				String ssyDate = (nanDate[i] == null ? "" : nanDate[i]);
				if (ssyDate.length() == 0) {
					break;
				}
				float szy = Float.parseFloat(nanDate[i]);
				XY obj = new XY();
				obj.setX(XScale / 2 + XScale * i);
				if (szy > max2 && szy <= max1) {
					// Within a band, y grows by 2*YScale per 40 units below the band's top,
					// whatever the gap between thresholds. With YScale 100 and max1 200, a value
					// of 180 gives 100 + 5*20 + 50 = 250.
					obj.setY(YScale + YScale * 2 / 40f * (max1 - szy) + YScale
							/ 2);
					ssyList.add(obj);
				} else if (szy > max3 && szy <= max2) {
					obj.setY(YScale * 3 + YScale * 2 / 40f * (max2 - szy)
							+ YScale / 2);
					ssyList.add(obj);
				} else if (szy > max4 && szy <= max3) {
					obj.setY(YScale * 5 + YScale * 2 / 40f * (max3 - szy)
							+ YScale / 2);
					ssyList.add(obj);
				} else if (szy > 0 && szy <= max4) {
					// The lowest band uses half that slope and starts at 7*YScale, so a value
					// equal to max4 sits at 7*YScale.
					obj.setY(YScale * 6 + YScale / 40f * (max4 - szy) + YScale);
					ssyList.add(obj);
				}
			}
			List<XY> XlList = new ArrayList<XY>();
			for (int i = 0; i < nvDate.length; i++) {
				String ssyDate = (nvDate[i] == null ? "" : nvDate[i]);
				if (ssyDate.length() == 0) {
					break;
				}
				float xl = Float.parseFloat(nvDate[i]);
				XY obj = new XY();
				obj.setX(XScale / 2 + XScale * i);
				if (xl > max2 && xl <= max1) {
					obj.setY(YScale + YScale * 2 / 40f * (max1 - xl) + YScale
							/ 2);
					XlList.add(obj);
				} else if (xl > max3 && xl <= max2) {
					obj.setY(YScale * 3 + YScale * 2 / 40f * (max2 - xl)
							+ YScale / 2);
					XlList.add(obj);
				} else if (xl > max4 && xl <= max3) {
					obj.setY(YScale * 5 + YScale * 2 / 40f * (max3 - xl)
							+ YScale / 2);
					XlList.add(obj);
				} else if (xl > 0 && xl <= max4) {
					obj.setY(YScale * 6 + YScale / 40f * (max4 - xl) + YScale);
					XlList.add(obj);
				}
			}

			paint.setColor(Color.BLACK);
			// Category names go below the axis, near the baseline 10*YScale - (YScale-15)/2.
			for (int i = 0; i < XhDate.length; i++) {
				canvas.drawText(XhDate[i], XScale * i + (XScale - textSizs * 2)
						/ 2, YScale * 10 - (YScale - 15) / 2, paint);
			}
			paint.setStrokeWidth(paintWidth);
			// 男
			p.reset();
			p.setColor(Color.rgb(230, 74, 147));
			Bitmap szyBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.yjk);
			// The bitmap is only measured; its half width offsets both the bars and the text from
			// the slot centre.
			float szyImg = szyBitmap.getWidth() / 2;
			for (int i = 0; i < ssyList.size(); i++) {
				XY xy1 = ssyList.get(i);
				Path path2 = new Path();
				// The male bar spans from x - half - XScale/3 to x - half - 5 and runs from the
				// point's height down to the axis. With slot centre 150, XScale 300 and a half
				// width of 20, that is x 30 to 125.
				path2.moveTo(xy1.getX() - szyImg - XScale / 3, xy1.getY()
						- szyImg);
				path2.lineTo(xy1.getX() - szyImg - 5, xy1.getY() - szyImg);
				path2.lineTo(xy1.getX() - szyImg - 5, YScale * 9);
				path2.lineTo(xy1.getX() - szyImg - XScale / 3, YScale * 9);
				path2.close();
				canvas.drawPath(path2, p);
			}
			for (int i = 0; i < ssyList.size(); i++) {
				XY xy1 = ssyList.get(i);
				// dataIndex recovers the array index from the point's x, because skipped values
				// leave the list shorter than the arrays. The count is drawn 5 pixels above the
				// bar and the value textSizs above it.
				canvas.drawText(nanDateCount[dataIndex(xy1)], xy1.getX() - szyImg - XScale
						/ 3, xy1.getY() - szyImg - 5, paint);
			}
			for (int i = 0; i < ssyList.size(); i++) {
				XY xy1 = ssyList.get(i);
				canvas.drawText(nanDate[dataIndex(xy1)], xy1.getX() - szyImg - XScale / 3,
						xy1.getY() - szyImg - textSizs, paint);
			}
			// 女
			paint.setColor(Color.rgb(68, 157, 252));
			p.reset();
			p.setColor(Color.rgb(82, 165, 252));
			Bitmap xlBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ssy);
			float xlImg = xlBitmap.getWidth() / 2;
			for (int i = 0; i < XlList.size(); i++) {
				XY xy1 = XlList.get(i);
				Path path2 = new Path();

				// The female bar sits to the right, from x - xlImg + 5 to x - xlImg + XScale/3;
				// its top uses szyImg like the male bar.
				path2.moveTo(xy1.getX() - xlImg + 5, xy1.getY() - szyImg);
				path2.lineTo(xy1.getX() - xlImg + XScale / 3, xy1.getY()
						- szyImg);
				path2.lineTo(xy1.getX() - xlImg + XScale / 3, YScale * 9);
				path2.lineTo(xy1.getX() - xlImg + 5, YScale * 9);

				path2.close();
				canvas.drawPath(path2, p);
			}
			for (int i = 0; i < XlList.size(); i++) {
				XY xy1 = XlList.get(i);
				canvas.drawText(nvDateCount[dataIndex(xy1)], xy1.getX() - xlImg + 5, xy1
						.getY()
						- szyImg - 5, paint);
			}
			for (int i = 0; i < XlList.size(); i++) {
				XY xy1 = XlList.get(i);
				canvas.drawText(nvDate[dataIndex(xy1)], xy1.getX() - xlImg + 5, xy1.getY()
						- szyImg - textSizs, paint);
			}
			// Stops the parent from taking over touch events, so horizontal drags reach this view;
			// it runs only once data is present.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * 向左向右上下滑动处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Without data the gesture is refused, so no later events arrive.
		if (XhDate == null || XhDate == null || nanDate == null
				|| nvDate == null) {
			return false;
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:// 按下
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();

			// Returning true on ACTION_DOWN is what makes the later move and up events come to
			// this view.
			return true;

		case MotionEvent.ACTION_MOVE:// 滑动
			System.out.println("ACTION_MOVE");
			float x = event.getX();
			float y = event.getY();
			// Content moves 1.2 times as far as the finger; a drag from x 500 to 450 calls
			// scrollBy(60).
			scrollBy((int) ((lastX - x) * 1.2), 0);
			lastX = x;
			lastY = y;

			break;

		case MotionEvent.ACTION_UP:// 弹起
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			// 如果移动位ScrollX为负的 设置scrollX为0--原点
			if (scrollX < 0) {
				// Overscroll past the left edge animates back to scrollX 0.
				scroller.startScroll(scrollX, scrollY, -scrollX, 0);
				invalidate();
			} else if (	// 向左拉动超出范围
					scrollX > XScale * XhDate.length
							+ 25 - XLength) {
				// The furthest scroll allowed is XScale*len + 25 - XLength; with 5 slots, XScale
				// 300 and a width of 900, that is 1500 + 25 - 900 = 625, and release animates back
				// to it.
				scroller.startScroll(scrollX, scrollY, XScale
						* (XhDate.length >= 3 ? XhDate.length : 3)
						+ 25 - XLength - scrollX, 0);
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
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

	/** 由点的X坐标求出其在源数组中的下标 */
	private int dataIndex(XY xy) {
		// Inverts x = XScale/2 + XScale*i, rounding to the nearest index. With XScale 300, x 750
		// gives (750-150)/300 + 0.5 = 2.5, which truncates to 2. It relies on XScale from the
		// current onDraw.
		return (int) ((xy.getX() - XScale / 2) / (float) XScale + 0.5f);
	}
}
