/*
 * Draws a horizontally scrollable chart with one column per entry: a red series from GzssDate and
 * a green series from GzszDate, xnDate labels along the top and XmDate labels along the bottom.
 * onDraw turns each value into a point, then draws the dashed grid, the labels, the connecting
 * lines and the marker bitmaps. On the first draw, flag starts an animated scroll to the right
 * end. Touch drags then scroll the view, and on release the Scroller brings it back inside the
 * content bounds. computeScroll advances each animation frame by frame.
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
 * 动脉硬化
 */
@SuppressLint("NewApi")
public class ArteryAbiView extends View {

	private Scroller scroller;

	public ArteryAbiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public int XScale;// 每格的大小
	public int YScale;

	public int XLength;// X轴的长度
	public int YLength;// Y轴长度

	public String[] XLabel;// X的刻度
	public String[] YLabel;// Y的刻度
	public int[] Data;// 数据
	public int paintWidth = 2;// 画笔宽度
	public int translation = 35;
	private int textSizs;

	private float lastX, lastY;
	/**
	 * These defaults are drawn until setInfo replaces them. Each array is looped over by its own
	 * length and indexed by column.
	 */
	private String[] XmDate = { "9:00", "16:30", "10:30", "10:30" };
	private String[] GzssDate = { "0.40", "0.60", "0.88", "0.68" };
	private String[] GzszDate = { "0.40", "0.60", "0.88", "0.68" };
	private String[] xnDate = { "07.10", "07.10", "07.11", "07.12" };

	/**
	 * The arguments become the bottom labels, the red series, the top labels and the green series,
	 * in that order. Only the references are stored, and setInfo does not call invalidate.
	 */
	public void setInfo(String[] xmDate, String[] gzssDate, String[] xnDate,
			String[] gzszd) {
		XmDate = xmDate;
		GzssDate = gzssDate;
		this.xnDate = xnDate;
		GzszDate = gzszd;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Each column is a quarter of the width, so four fit on screen. Row 1 is the top of the
		// plot and row 7 its baseline.
		XScale = ((getWidth()) / 4);
		YScale = getHeight() / 8;

		XLength = getWidth();
		YLength = getHeight();
		// For an 800 px wide view, XScale is 200, textSizs is 50, and the text is drawn at size
		// 40.
		textSizs = ((XScale ) / 4);
		Paint pDataXY = new Paint();
		pDataXY.setStyle(Paint.Style.STROKE);
		pDataXY.setAntiAlias(true);
		pDataXY.setColor(Color.GRAY);
		pDataXY.setStrokeWidth(paintWidth);
		pDataXY.setStyle(Paint.Style.FILL);
		Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength
				+ "  YLength:" + YLength);
		// If any array is null the view draws nothing, not even the baseline.
		if (XmDate == null || GzssDate == null||xnDate==null||GzszDate==null)
			return;
		// The baseline starts two columns left of x = 0, so it still shows when a drag scrolls
		// past the start. It ends after the last column or after 3 columns, whichever is further:
		// for 5 entries and XScale 200 it ends at 1000.
		canvas.drawLine((-XScale*2), YScale * 7,
				XmDate.length >= 3 ? (XmDate.length * XScale) : (3* XScale),
				YScale * 7, pDataXY);

		pDataXY.setStrokeWidth(1);
		pDataXY.setColor(Color.BLACK);
		pDataXY.setColor(Color.BLUE);
		pDataXY.setTextSize(textSizs-10);
		List<XY> ssyList = new ArrayList<XY>();
		// Values are scaled by 100 and mapped 30 units per row, 180 at row 1 and 0 at row 7.
		// YScale / 30 is float division. With YScale 90, "0.88" gives 88, which lands at 4*90 +
		// 3*(90-88) = 366. Values above 180 get no point. The first null or empty entry ends the
		// series. Non-numeric text makes parseFloat throw.
		for (int i = 0; i < GzssDate.length; i++) {
			String value =GzssDate[i];
			value = value == null ? "" : value;
			if (value.length() == 0)
				break;
			float values = Float.parseFloat(value) * 100;
			XY xy = new XY();
			// x is the centre of column i, so with XScale 200 the points fall at 100, 300, 500 and
			// so on.
			xy.setX(XScale / 2 + XScale * i);
			if (values <= 180 && values > 150) {
				xy.setY(YScale + (YScale / 30f * (180 - values)));
				ssyList.add(xy);
			} else if (values <= 150 && values > 120) {
				xy.setY(2 * YScale + (YScale / 30f * (150 - values)));
				ssyList.add(xy);
			} else if (values <= 120 && values > 90) {
				xy.setY(3 * YScale + (YScale / 30f * (120 - values)));
				ssyList.add(xy);
			} else if (values <= 90 && values > 60) {
				xy.setY(4 * YScale + (YScale / 30f * (90 - values)));
				ssyList.add(xy);
			} else if (values <= 60 && values > 30) {
				xy.setY(5 * YScale + (YScale / 30f * (60 - values)));
				ssyList.add(xy);
			} else if (values <= 30 && values > 0) {
				xy.setY(6 * YScale + (YScale / 30f * (30 - values)));
				ssyList.add(xy);
			} else if (values <= 0) {
				xy.setY(7 * YScale);
				ssyList.add(xy);
			}
		}
		
		List<XY> sszList = new ArrayList<XY>();
		// The green series uses the same break on an empty entry and the same 30-units-per-row
		// mapping as the red one.
		for (int i = 0; i < GzszDate.length; i++) {
			String value = GzszDate[i];
			value = value == null ? "" : value;
			if (value.length() == 0)
				break;
			float values = Float.parseFloat(value) * 100;
			XY xy = new XY();
			xy.setX(XScale / 2 + XScale * i);
			if (values <= 180 && values > 150) {
				xy.setY(YScale + (YScale / 30f * (180 - values)));
				sszList.add(xy);
			} else if (values <= 150 && values > 120) {
				xy.setY(2 * YScale + (YScale / 30f * (150 - values)));
				sszList.add(xy);
			} else if (values <= 120 && values > 90) {
				xy.setY(3 * YScale + (YScale / 30f * (120 - values)));
				sszList.add(xy);
			} else if (values <= 90 && values > 60) {
				xy.setY(4 * YScale + (YScale / 30f * (90 - values)));
				sszList.add(xy);
			} else if (values <= 60 && values > 30) {
				xy.setY(5 * YScale + (YScale / 30f * (60 - values)));
				sszList.add(xy);
			} else if (values <= 30 && values > 0) {
				xy.setY(6 * YScale + (YScale / 30f * (30 - values)));
				sszList.add(xy);
			} else if (values <= 0) {
				xy.setY(7 * YScale);
				sszList.add(xy);
			}
		}
		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		// Dashes are 5 px on and 5 px off.
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		Path path = new Path();
		// One vertical dashed line runs from row 1 to row 7 through the centre of each XmDate
		// column.
		for (int i = 0; i < XmDate.length; i++) {
			canvas.drawLine(XScale / 2 + XScale * i, YScale, XScale / 2 + XScale
					* i, YScale * 7, mPaint);
		}
		// The path keeps its earlier segments, so each pass redraws every row added so far. The
		// result is dashed lines on rows 2 to 6.
		for (int i = 2; i < 7; i++) {
			path.moveTo(-(XScale*2), YScale * i);
			path.lineTo(XmDate.length >= 3 ? (XmDate.length * XScale) : (3* XScale), YScale * i);// 虚线结束坐标
			canvas.drawPath(path, mPaint);
		}
		pDataXY.setColor(Color.BLACK);
		for (int i = 0; i < xnDate.length; i++) {
			// Top labels are offset as if each were about two textSizs wide. Their baseline is
			// YScale - (YScale - 30) / 2, which is 65 when YScale is 100.
			canvas.drawText(xnDate[i], XScale * i + (XScale - textSizs * 2) / 2, YScale * 1 - (YScale - 30) / 2, pDataXY);// X的坐标点
		}
		// Bottom labels stop at the first null or empty entry, and their baseline lies within the
		// last row.
		for (int i = 0; i < XmDate.length; i++) {
			String value =XmDate[i];
			value = value == null ? "" : value;
			if (value.length() == 0)
				break;
			canvas.drawText(XmDate[i], XScale * i + (XScale - textSizs * 2) / 2, YScale * 8 - (YScale - 15) / 2, pDataXY);// X的坐标点
		}
		pDataXY.setStrokeWidth(paintWidth);
		pDataXY.setTextSize(textSizs-10);
		pDataXY.setColor(Color.rgb(255, 0, 0));// 红色
		// Only consecutive points in the list are joined, so a value that got no point is bridged
		// by a line between its neighbours. A list with fewer than two points draws no line.
		for (int i = 0; i < ssyList.size() - 1; i++) {// 画曲线
			XY xy = ssyList.get(i);
			XY xy2 = ssyList.get(i + 1);
			canvas.drawLine(xy.getX(), xy.getY(), xy2.getX(), xy2.getY(),
					pDataXY);
		}
		pDataXY.setColor(Color.rgb(14, 157, 78));// 绿色
		for (int i = 0; i < sszList.size() - 1; i++) {// 画曲线
			XY xy = sszList.get(i);
			XY xy2 = sszList.get(i + 1);
			canvas.drawLine(xy.getX(), xy.getY(), xy2.getX(), xy2.getY(),
					pDataXY);
		}
			// Markers are decoded on every draw. Both colours are offset by half the red bitmap's
			// width on both axes to centre them on their points.
			Bitmap mBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.hong);
			float x=mBitmap.getWidth()/2;
			for (int i = 0; i < ssyList.size(); i++) {// 画线上的点
				XY xy = ssyList.get(i);
				canvas.drawBitmap(mBitmap, xy.getX()-x, xy.getY()-x, pDataXY);
			}
			mBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.lv);
			for (int i = 0; i < sszList.size(); i++) {// 画线上的点
				XY xy = sszList.get(i);
				canvas.drawBitmap(mBitmap, xy.getX()-x, xy.getY()-x, pDataXY);
			}
			// The target offset is the content width plus 25 minus the view width. With 5 entries,
			// XScale 200 and an 800 px view, it scrolls to 225. Clearing flag makes this happen
			// only once.
			if (flag) {
				int startX = getScrollX();
				int starY = getScrollY();
				scroller.startScroll(startX, starY,
						(XmDate.length >= 3 ? (XmDate.length * XScale) : (3* XScale))+ 25 - XLength - startX,
						0);
				invalidate();
				flag = false;
			}
			// This stops the parent from taking over the touch stream, so horizontal drags reach
			// onTouchEvent.
			getParent().requestDisallowInterceptTouchEvent(true);// 不拦截
			return;
		
	}

	/**
	 * Public, so setting it back to true makes the next onDraw scroll to the end again.
	 */
	public boolean flag = true;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are not consumed until both arrays are set.
		if (XmDate == null || GzssDate == null)
			return false;
		boolean evenCon = false;
		switch (event.getAction()) {
		// Returning true on DOWN lets the view receive the MOVE and UP events that follow.
		case MotionEvent.ACTION_DOWN:
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int startX = getScrollX();
			int starY = getScrollY();
			// On release, a scroll left of 0 animates back to 0. A scroll past the right limit
			// animates back to the end position used by onDraw.
			if (startX < 0) {
				scroller.startScroll(startX, starY, 0 - startX, 0);
				invalidate();
			} else if (startX > (XmDate.length * XScale + 25  - XLength)) {
				scroller.startScroll(startX, starY,(( XmDate.length >= 3?XmDate.length:3) * XScale) + 25 - XLength- startX, 0);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");
			float csX = event.getX();
			float csY = event.getY();
			// Content moves opposite to the finger at 1.2 times its distance: dragging 100 px left
			// scrolls by +120.
			scrollBy((int) (1.2d * (lastX - csX)), 0);
			lastX = csX;
			lastY = csY;
			break;

		default:
			break;
		}
		// UP and MOVE also pass to View's handling, and its result is returned.
		evenCon = super.onTouchEvent(event);

		return evenCon;
	}

	@Override
	public void computeScroll() {
		// Each frame jumps to the scroller's current position and requests another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
