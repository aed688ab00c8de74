/*
 * Draws a horizontally scrollable pulse-rate history chart. setInfo supplies three parallel
 * arrays: time labels, values and date labels. onDraw lays them out in columns a quarter of the
 * view wide on an eight-row grid. Each value between 0 and 120 becomes a point, joined to the next
 * by a green line and marked with a bitmap. The first draw starts a Scroller animation to the
 * right end of the chart. onTouchEvent scrolls by finger drag and, on release, animates back
 * inside the bounds, while computeScroll applies each Scroller step.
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

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录脉率定制view
 */
@SuppressLint("NewApi")
public class PulseRateView extends View {

	public int paintWidth = 2;// 画笔粗细
	public int YLength;// Y轴长度
	public int XLength;// X轴长度
	public int XScale;/* X轴刻度 */
	public int YScale;/* Y轴刻度 */
	public String[] XLabel;/* X轴上的数字 */
	public String[] YLabel;/* Y轴上的数字 */
	public int translation = 35;
	private int textSizs;//文字大小
	public int Data[];

	/**
	 * While true, the next onDraw starts the one-time scroll to the right end and then clears it;
	 * setInfo does not set it again.
	 */
	public boolean flag = true;

	/**
	 * 定义手动滑动屏幕使用的变量 Scroller,用来处理滚屏.
	 */
	private Scroller scroller;
	/**
	 * 最后触点的位置.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Default data shown until setInfo is called; the three arrays are read by the same index as
	 * parallel columns.
	 */
	private String[] XmDate = { "9:00", "16:30", "10:30", "10:30" };
	private String[] GzssDate = {	"40",  "60",  "88",  "68"};	
	private String[] xnDate={"07.10",  "07.10",  "07.11",  "07.12"};


	public PulseRateView(Context context, AttributeSet attrs) {

		super(context, attrs);
		scroller = new Scroller(context);
	
	}

	/**
	 * Replaces the arrays by reference and requests a redraw; a null time or value array makes
	 * onDraw and onTouchEvent return early.
	 */
	public void setInfo(String[] XmDate, String[] GzssDate, String[] xnDate) {
		this.XmDate = XmDate;
		this.GzssDate = GzssDate;
		this.xnDate = xnDate;
		invalidate();
	}

	/**
	 * 绘图方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");

		// For a 400x320 view, columns are 100 pixels wide and rows 40 pixels high; row 0 holds the
		// date labels and row 7, below the axis, the time labels.
		XScale = getWidth() / 4;
		YScale = getHeight() / 8;
		XLength = getWidth();
		YLength = getHeight();
		textSizs = XScale/4;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true); // 消除锯齿
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth); // 设置画笔粗细
		paint.setStyle(Paint.Style.FILL);
		Log.i("PressureChartView", "XPoint: " + " YPoint: " + " XLength:"
				+ XLength + "  YLength:" + YLength);

		if ( XmDate == null || GzssDate == null) {
			return;
		}

		// The axis starts two columns left of the origin and runs to at least three columns,
		// matching the scroll limits used below.
		canvas.drawLine(-XScale*2, YScale * 7,XmDate.length<3? XScale * 3: XmDate.length * XScale, YScale * 7,paint);//X轴
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		int XPoint1 = XScale;
		paint.setColor(Color.BLUE);
		paint.setTextSize(textSizs-10);
		List<XY> ssyList = new ArrayList<XY>();//动态连接点
		// 遇到空值即停止取点
		for (int i = 0; i < GzssDate.length; i++) {
			String yLabel = GzssDate[i] == null ? "" : GzssDate[i];
			if (yLabel.length() != 0) {
				// Float.parseFloat throws NumberFormatException for non-numeric text, which aborts
				// the whole draw.
				float ssy = Float.parseFloat(yLabel);
				XY point = new XY();
				// Each point sits at the centre of its column, matching the dashed vertical
				// guides.
				point.setX(XScale / 2 + XScale * i);
				// The six 20-unit bands together equal y = YScale*(7 - v/20): with YScale 40, v 88
				// falls in (80,100] and gives 80 + 2*12 = 104. Values outside (0,120] get no
				// point, but the loop goes on, so the points on either side are joined directly.
				if (ssy > 100 && ssy <= 120) {

					point.setY(YScale * 1 + YScale / 20f * (120 - ssy));
					ssyList.add(point);

				} else if (ssy > 80 && ssy <= 100) {

					point.setY(YScale * 2 + YScale / 20f * (100 - ssy));
					ssyList.add(point);
				} else if (ssy > 60 && ssy <= 80) {

					point.setY(YScale * 3 + YScale / 20f * (80 - ssy));
					ssyList.add(point);
				} else if (ssy > 40 && ssy <= 60) {

					point.setY(YScale * 4 + YScale / 20f * (60 - ssy));
					ssyList.add(point);
				} else if (ssy > 20 && ssy <= 40) {

					point.setY(YScale * 5 + YScale / 20f * (40 - ssy));
					ssyList.add(point);
				} else if (ssy > 0 && ssy <= 20) {

					point.setY(YScale * 6 + YScale / 20f * (20 - ssy));
					ssyList.add(point);
				}
			} else {

				break;
			}
		}
		

		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);// 设置空心
		PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0);
		mPaint.setPathEffect(effects);
		Path path = new Path();

		for (int i = 0; i < XmDate.length; i++) {

			// Dashed vertical guides run through each column centre from row 1 down to the axis.
			canvas.drawLine(XScale/2+ XPoint1 * i, YScale, XScale/2+ XPoint1 * i, YScale * 7, mPaint);// Y轴
		}
		// Row i lies at value (7-i)*20, so these dashed lines mark the 100, 80, 60, 40 and 20
		// levels.
		for (int i = 2; i <7; i++) {//画横线
			path.moveTo(-XScale*2, YScale * i);
			int d = (XmDate.length <3? 3: XmDate.length) * XScale;
			path.lineTo(d, YScale * i);
			canvas.drawPath(path, mPaint);
		}
		paint.setColor(Color.BLACK);
		for (int i = 0; i < xnDate.length; i++) {//画日期

			// Centring assumes each label is about two text sizes wide.
			canvas.drawText(xnDate[i], XScale * i+(XScale-textSizs*2)/2, YScale * 1 - (YScale - 30) / 2, paint);

		}
		for (int i = 0; i < XmDate.length; i++) {

			String xmLabel = XmDate[i] == null ? "" : XmDate[i];
			if (xmLabel.length() != 0) {

				// Stops at the first null or empty time label.
				canvas.drawText(xmLabel, XScale * i+(XScale-textSizs*2)/2, YScale * 8 - (YScale - 15) / 2, paint);

			} else {

				break;
			}
		}
		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs-10);
		paint.setColor(Color.rgb(0, 153, 68));

		// Joins consecutive points in list order; with fewer than two points nothing is drawn.
		for (int j = 0; j < ssyList.size() - 1; j++) {//连接点画动态线

			XY xy1 = ssyList.get(j);
			XY xy2 = ssyList.get(j + 1);
			canvas.drawLine(xy1.getX(), xy1.getY(), xy2.getX(), xy2.getY(),paint);
		}
		// Decoded on every draw and offset by half its width on both axes to centre it on each
		// point.
		Bitmap ssyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lv);
		float ssyImg = ssyBitmap.getWidth() / 2;
		for (int j = 0; j < ssyList.size(); j++) {//在连接点画lv.png

			XY xy1 = ssyList.get(j);
			canvas.drawBitmap(ssyBitmap, xy1.getX() - ssyImg, xy1.getY()- ssyImg, paint);

		}
		// Target is content width (at least three columns) plus a 25-pixel margin minus view
		// width: 6 entries, XScale 100, width 400 and no prior scroll give dx = 600 + 25 - 400 =
		// 225.
		if (flag) {
			int startX = this.getScrollX();
			int startY = this.getScrollY();
			int d = (XmDate.length <3? 3: XmDate.length) * XScale + 25 - XLength
					- startX;
			scroller.startScroll(startX, startY, d, 0);
			invalidate();
			flag = false;
		}
		// Keeps the parent from intercepting touches, so horizontal drags reach onTouchEvent.
		getParent().requestDisallowInterceptTouchEvent(true);
		return;
	}

	/**
	 * 重写touch处理方法,实现在用户触摸屏幕,滑动屏幕的处理逻辑.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		if (XmDate == null || GzssDate == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();
			// Returning true on ACTION_DOWN keeps the later MOVE and UP events coming to this
			// view.
			return true;
		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");
			float currentX = event.getX();
			float currentY = event.getY();

			// Scrolls 1.2 times the finger movement, opposite to the drag, so content follows the
			// finger; vertical movement is recorded but not used.
			this.scrollBy((int) ((lastX - currentX) * 1.2), 0);
			this.lastX = currentX;
			this.lastY = currentY;
			break;
		case MotionEvent.ACTION_UP:
			int startX = this.getScrollX();
			int startY = this.getScrollY();
			// A scroll past the left edge animates back to 0; one past the right limit animates
			// back to that limit.
			if (startX < 0) {
				int dx = -startX;
				scroller.startScroll(startX, startY, dx, 0);
				invalidate();
			} else if (startX > XScale * XmDate.length + 25 - XLength) {
				// With fewer than three entries the target comes from three columns, the minimum
				// width used in onDraw.
				int dx = 3 * XScale + 25 - XLength - startX;
				scroller.startScroll(startX, startY,
						XmDate.length>=3? XScale * XmDate.length + 25 - XLength - startX : dx, 0);
				invalidate();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 重写computeScroll()方法: 刷新scroller.
	 */
	public void computeScroll() {
		// While the Scroller runs, each frame moves to its current position and invalidates to
		// request the next frame.
		if (scroller.computeScrollOffset()) {

			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
