/*
 * Draws a horizontally scrollable line chart with a legend table beneath it. The height is split
 * into Y.length value rows, one X-label row and one row per flagged series. The width is split
 * into columns of width / dengfen, with at least dengfen columns and more when X is longer, so
 * long data runs past the right edge. setInfo stores the arrays and series list and counts the
 * flagged series. onDraw lays out the grid, maps each flagged series' numeric strings onto the Y
 * scale, joins them with lines and marker bitmaps, and fills each series' legend row. On the first
 * draw with flag set, it starts a smooth scroll to the right end.
 */
package com.selmeria.tyhealth.view.chars;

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
import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *图表
 */
@SuppressLint("NewApi")
public class CharsView extends View {
	private String[] Y;
	private String[] X;
	private float lastX;
	private float lastY;
	public int paintWidth = 2;
	private int XdengFen = 4;
	public int translation = 35;
	public int[] Data;
	public int XScale;//x刻度
	public int YScale;//Y刻度
	public int XLength;//X轴的长度
	public int YLength;//Y周的长度
	public String[] XLabel;//X轴的名称
	public String[] YLabel;//Y轴的名称
	private Scroller scroller;
	private int quxianY;//数据Y轴中数组的长度+1，是X轴的分割线
	private int YdengFen;//把Y轴总共分割的长度
	private int tableCount;//颜色表
	private int textSizs;


	/**
	 * When true, the next onDraw starts the scroll to the right end and clears it; setFlag(true)
	 * makes that happen again.
	 */
	public boolean flag = true;
	private List<XYDate> dates = new ArrayList<XYDate>();

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 */
	public CharsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);


	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	/**
	 * 设置x轴,y轴显示的数组
	 * @param testObj x轴、y轴及数据
	 * @param dengfen X轴至少分割的份数
	 */
	public void setInfo(TestObj testObj,int dengfen) {

		tableCount = 0;
		this.X = testObj.getX();
		this.Y = testObj.getY();
		for (int i = 0; i < testObj.getDates().size(); i++) {
			if (testObj.getDates().get(i).isFlag()) {
				tableCount+=1;
			}
		}
		this.dates = testObj.getDates();
		// Minimum column count. onDraw divides the width by it, so it must not be zero.
		this.XdengFen = dengfen;
		this.invalidate();//重画，调用 onDraw (Canvas canvas)方法
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView","---------------onDraw()");
		if (Y==null||X==null||dates==null) {
			return;
		}
		quxianY = Y.length+1;
		YdengFen=Y.length+1+tableCount;
		// A width of 400 with dengfen 4 gives 100 px columns.
		XScale=this.getWidth()/XdengFen;//宽
		YScale=this.getHeight()/YdengFen;//高
		XLength=this.getWidth();//宽
		YLength=this.getHeight();//高
		textSizs=YScale/2;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		Log.i("PressureChartView",
				"XPoint:  YPoint:  XLength:" + XLength + "  YLength:" + YLength);
		// Axis under the value rows at y = YScale*Y.length. It starts two columns left of the
		// origin and ends after max(X.length, XdengFen) columns.
		canvas.drawLine( -( 2 * XScale), (YScale*(quxianY-1)),
				(X.length < XdengFen ? XdengFen : X.length) * XScale,
				YScale*(quxianY-1), paint);//横线
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs);
		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		Path path = new Path();
		paint.setColor(Color.BLACK);
		if (tableCount > 0) {
			for (int i = 0; i <= tableCount; i++) {

				canvas.drawLine(-(XScale * 2), (YScale * (quxianY + i)),
						(X.length < XdengFen ? XdengFen : X.length) * XScale,
						(YScale * (quxianY + i))-(i), paint);// 横线
			}
		}

		// Column dividers are drawn only in the legend area, from the X-label line to the bottom.
		for (int i = 1; i <= (X.length < XdengFen ? XdengFen : X.length); i++) {
			canvas.drawLine(i * XScale, YScale * quxianY, i * XScale, YScale
					* YdengFen, paint);//竖对比刻度线
		}
		// A dashed guide runs through the center of each data column, where that column's points
		// are plotted.
		for (int i = 0; i < X.length; i++) {//竖对比刻度线
			canvas.drawLine((XScale /2)+i * XScale, YScale,
					(XScale /2)+i * XScale, YScale * (quxianY-1), mPaint);//竖对比刻度线
		}

		// Dashed rows mark the lines of Y[1]..Y[Y.length-2]; Y[0] lies at YScale and the last Y
		// value lies on the axis.
		for (int i = 2; i < quxianY-1; i++) {
			path.moveTo(-( 2 * XScale), YScale * i);
			path.lineTo((X.length < XdengFen ? XdengFen : X.length) * XScale,
					YScale * i);
			canvas.drawPath(path, mPaint);//横虚线
		}
		
		for (int i = 0; i < X.length; i++) {
			// Labels stop at the first null or empty entry. The baseline sits 7.5 px below the
			// middle of the label row.
			if ((X[i] == null ? "" : X[i]).length() == 0)
				break;
			// X轴标签，遇到空值停止
			canvas.drawText(X[i], XScale * (i) + ((XScale - 2 * textSizs) / 2),
					YScale * quxianY - ((YScale - 15) / 2), paint);
		}
		paint.setStrokeWidth(paintWidth);

		paint.setTextSize(textSizs);
		XYDate dat;
		int li = 0;
		for (int i = 0; i < dates.size(); i++) {
			dat = dates.get(i);
			String[] xyDates = dat.getXyDates();
			if (dat.isFlag()) {// 颜色表
			// The color and the marker bitmap are both chosen by the series' index in the full
			// list.
			paint.setColor(Config.color[i]);// 设置颜色

				// 展示具体图形
				Bitmap ssyBitmap = BitmapFactory.decodeResource(getResources(),
						Config.imag_dian[i]);

				String[] xyDate = dat.getXyDate();
				List<XY> ssyList = new ArrayList<XY>();
				List<Integer> ssyIdx = new ArrayList<Integer>();

				// Values stop at the first empty entry; a non-numeric one makes parseFloat throw
				// NumberFormatException.
				for (int ii = 0; ii < xyDate.length; ii++) {
					if ((xyDate[ii] == null ? "" : xyDate[ii]).length() == 0)
						break;
				
					float ssy = Float.parseFloat(xyDate[ii]);
					XY obj = new XY();
					obj.setX(XScale / 2 + XScale * ii);
					// Y must be numeric and descending, with Y[j] drawn on row line j+1. Each
					// value is linearly interpolated inside the pair that encloses it. Example:
					// with Y = 200, 150, 100 and 50 px rows, the value 125 falls in the last pair
					// and lands at 100 + (50/50)*(150−125) = 125 px. Values outside the Y range
					// get no point.
					for (int j = 0; j < Y.length - 1; j++) {
						float yone = Float.parseFloat(Y[j]);
						float ytwo = Float.parseFloat(Y[j + 1]);
						float cha = yone - ytwo;

						// Each pair takes values above its lower bound up to its upper bound, so a
						// value equal to Y[j] matches pair j and lands exactly on Y[j]'s line.
						// Only the last pair also takes its lower bound, the smallest Y.
						if (j == Y.length - 2) {
							if (ssy >= ytwo && ssy <= yone) {
								obj.setY((YScale * (j + 1) + (YScale / cha)
										* (yone - ssy)));
								ssyList.add(obj);
								ssyIdx.add(ii);
							}

						} else {
							if (ssy > ytwo && ssy <= yone) {
								obj.setY((YScale * (j + 1) + (YScale / cha)
										* (yone - ssy)));
								ssyList.add(obj);
								ssyIdx.add(ii);
							}
						}
					}
				}
				// Consecutive plotted points are joined, so a line bridges over values that got no
				// point.
				for (int j = 0; j < ssyList.size()-1; j++) {
					XY obj = ssyList.get(j);
					XY objone = ssyList.get(j+1);
					canvas.drawLine(obj.getX(), obj.getY(), objone
							.getX(), objone.getY(), paint);
				}// 描绘不同点之间的连线的
				// The marker is centered using half its width for both axes.
				final float ssyImg = ssyBitmap.getWidth() / 2;
				for (int j = 0; j < ssyList.size(); j++) {
					XY obj = ssyList.get(j);
					canvas.drawBitmap(ssyBitmap, obj.getX() - ssyImg, obj
							.getY()

							- ssyImg, paint);// 描绘数据点
				}
				// Values are printed above the points only when a single series is shown. They are
				// placed by their original index, so skipped values do not shift them.
				if (tableCount==1) {
					for (int j = 0; j < ssyList.size(); j++) {
						XY obj = ssyList.get(j);
						canvas.drawText(xyDate[ssyIdx.get(j)] + "", XScale * (ssyIdx.get(j))
								+ ((XScale - 2 * textSizs) / 2), obj.getY()

								- ssyImg, paint);//数据值
					}
				}
				// 第二颜色表
				for (int j = 0; j < xyDates.length; j++) {
						// The legend row takes one xyDates text per column and stops at the first
						// empty entry. Its baseline is a quarter row above the row's bottom.
						if ((xyDates[j] == null ? "" : xyDates[j]).length() == 0)
						break;
					canvas.drawText(xyDates[j],
							XScale * (j) + ((XScale - textSizs * (xyDates[j].length() / 2)) / 2),
							YScale*(quxianY+1+li)-textSizs/2, paint);

					
				}
				// Moves on to the next legend row, counting only flagged series.
				li++;
			}
		}


		if (flag) {
			int scrollX=getScrollX();
			int scrollY=getScrollY();
			// The scroll target x is columns*XScale + 25 − width. With 100 px columns, 6 values
			// and a width of 400, that is 225, which leaves the last column plus a 25 px margin at
			// the right edge. The distance is taken relative to the current scroll, so the end
			// position is the same from anywhere.
			scroller.startScroll(scrollX, scrollY,(X.length<XdengFen?XdengFen:X.length)*XScale+25-XLength-scrollX, 0);//平滑移动
			invalidate();
			// Cleared so that later redraws, including those driven by computeScroll, do not
			// restart the scroll.
			flag=false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch event without acting on it; the view moves only through the scroll
		// started in onDraw.
		return true;
	}

	@Override
	public void computeScroll() {//平滑移动时里用到的方法
		// Advances the scroll started in onDraw, redrawing each step until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();

		}
		else {
			super.computeScroll();
		}
	}

}
