/*
 * Draws a horizontally scrollable bar chart with one bar per column. setInfo stores the X labels,
 * the descending Y scale labels and the series, then invalidates. onDraw lays out XdengFen columns
 * and Y.length + 2 rows, then draws a baseline, the X labels and, for each visible series, its
 * bars and value text. Every visible series puts its bars at the same column centres, and values
 * of 80 or more are drawn green instead of teal. onTouchEvent drags the content sideways and
 * starts a spring-back on release, which computeScroll advances frame by frame.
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

@SuppressLint("NewApi")
public class ZhuCharsNewView extends View {

	private String[] X;

	private String[] Y;

	public String[] XLabel;

	public String[] YLabel;

	public int[] Data;

	/**
	 * 画笔的宽度
	 */

	public int paintWidth = 2;

	/**
	 * 图表X轴的长度
	 */

	public int XLength;

	/**
	 * 图表Y轴的长度
	 */
	public int YLength;

	/**
	 * X轴的等分数
	 */
	private int XdengFen = 4;

	/**
	 * Y轴的等分数
	 */
	private int YdengFen;// 图表Y轴刻度数
	private int quxianY;
	/**
	 * X轴、Y轴每一等分的像素长度
	 */
	public int XScale;
	public int YScale;

	private int textSizs;

	private float lastY;
	private float lastX;

	public int translation = 35;

	public boolean flag = true;

	private Scroller scroller;

	private int tableCount;

	private List<XYDate> dates = new ArrayList<XYDate>();

	public ZhuCharsNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * 刷新图表数据的方法
	 * 
	 * @param obj
	 *            图表数据
	 * @param dengfen
	 *            X轴的等分数
	 */
	public void setInfo(TestObj obj, int dengfen) {
		// A tableCount of 1 adds one extra row to YdengFen and turns on the value text above each
		// bar.
		tableCount = 1;
		X = obj.getX();
		Y = obj.getY();
		// flag makes the next onDraw animate the scroll offset back to 0, so new data starts at
		// the left edge.
		flag = true;
		dates = obj.getDates();
		XdengFen = dengfen;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		if (Y == null || X == null || dates == null) {
			return;
		}
		// Row line k + 1 holds Y[k], the baseline is row line Y.length (quxianY - 1), and the last
		// two rows hold the X labels. Example: 5 scale labels and height 350 give YdengFen 7,
		// YScale 50 and a baseline at y 250.
		quxianY = Y.length + 1;
		// 设置Y轴多加了一个单位，来做表格的刻度
		YdengFen = Y.length + 1 + tableCount;
		// 根据图表高度进行缩放 等分
		XScale = this.getWidth() / XdengFen;
		YScale = this.getHeight() / YdengFen;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs = YScale / 2;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		Log.i("PressureChartView", "XPoint: " + " YPoint:" + "  XLength:"
				+ XLength + "  YLength:" + YLength);
		// The baseline starts two columns left of 0 and runs to the larger of X.length and
		// XdengFen columns, so it still shows when the view is dragged past either end.
		canvas.drawLine(-XScale * 2, YScale * (quxianY - 1),
				(X.length < XdengFen ? XdengFen : X.length) * XScale, YScale
						* (quxianY - 1), paint);
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(true);
		p.setStrokeWidth(paintWidth);
		p.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs);
		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE); // 设置为空心
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		Path path = new Path();
		// 画X轴的刻度线 文字
		for (int i = 0; i < X.length; i++) {
			// The first null or empty label ends the label row.
			String text = X[i] == null ? "" : X[i];
			if (text.length() == 0) {
				break;
			}

			// The first label always goes in the first row. After it, when a label or its left
			// neighbour is longer than 4 characters, textFlag alternates labels between the first
			// row (setTextt) and a lowered second row (setTextf).
			if (i == 0) {
				setTextt(canvas, 0, paint);
			} else {
				if (X[i - 1].length() > 4) {
					if (textFlag) {
						setTextt(canvas, i, paint);
					} else {
						setTextf(canvas, i, paint);
					}
				} else {
					if (X[i].length() > 4) {
						if (textFlag) {
							setTextt(canvas, i, paint);
						} else {
							setTextf(canvas, i, paint);
						}
					} else {
						setTextt(canvas, i, paint);
					}
				}
			}
		}

		// 画表格内容
		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs);
		int count = 0;
		for (int j = 0; j < dates.size(); j++) {
			XYDate xy = dates.get(j);
			xy.getXyDates();
			if (xy.isFlag()) {
				paint.setColor(Color.rgb(22, 176, 185));
				// The bitmap is chosen by series position j, so Config.imag_dian needs an entry
				// for each position. Only half of the bitmap's width is used, as the gap between a
				// bar top and its value text.
				Bitmap ssyBitmap = BitmapFactory.decodeResource(getResources(),
						Config.imag_dian[j]);
				String[] ssyDate = xy.getXyDate();
				List<XY> ssyList = new ArrayList<XY>();
				List<Integer> ssyIdx = new ArrayList<Integer>();
				for (int i = 0; i < ssyDate.length; i++) {
					// Parsing stops at the first null or empty value. A non-numeric value makes
					// Float.parseFloat throw NumberFormatException.
					String ssyY = ssyDate[i] == null ? "" : ssyDate[i];
					if (ssyY.length() == 0) {
						break;
					}
					float ssy = Float.parseFloat(ssyDate[i]);
					XY x_ssy = new XY();
					// Values of 80 or more are marked so that their bars are drawn green.
					if (ssy >= 80) {
						x_ssy.setFlag(true);
					}

					x_ssy.setX(XScale / 2 + XScale * i);
					// This loop finds the descending band between Y[j2] and Y[j2 + 1] that holds
					// the value and interpolates linearly. Example: with Y {120,100,80,60} and
					// YScale 50, the value 90 gives y = 100 + 2.5*10 = 125. Out-of-range values
					// are skipped. That is why ssyIdx records the original index i, since a list
					// position and its slot can differ.
					for (int j2 = 0; j2 < Y.length - 1; j2++) {
						float YONE = Float.parseFloat(Y[j2]);
						float YTWO = Float.parseFloat(Y[j2 + 1]);
						float CHA = YONE - YTWO;
						if (j2 == Y.length - 2) {
							if (ssy >= YTWO && ssy <= YONE) {
								float bili = YScale / CHA;
								x_ssy.setY(YScale * (j2 + 1) + bili
										* (YONE - ssy));
								ssyList.add(x_ssy);
								ssyIdx.add(i);
							}
						} else {
							if (ssy > YTWO && ssy <= YONE) {
								float bili = YScale / CHA;
								x_ssy.setY(YScale * (j2 + 1) + bili
										* (YONE - ssy));
								ssyList.add(x_ssy);
								ssyIdx.add(i);
							}
						}
					}
				}
				float img_w = ssyBitmap.getWidth() / 2;

				for (int i = 0; i < ssyList.size(); i++) {
					XY xs = ssyList.get(i);
					if (i == 0) {

						// For the first placed value of each visible series, a horizontal line is
						// drawn across the full chart at that value's height.
						canvas.drawLine(-XScale * 2, xs.getY(),
								(X.length < XdengFen ? XdengFen : X.length)
										* XScale, xs.getY(), paint);
					}
					if (xs.isFlag()) {
						paint.setColor(Color.rgb(141, 199, 63));
					} else {
						paint.setColor(Color.rgb(22, 176, 185));
					}
					Path p1 = new Path();

					// The bar is 2/7 of a column wide and centred on the column, running from the
					// value height down to the baseline. Example: XScale 140 gives x ± 20 around
					// the centre.
					p1.moveTo(xs.getX() - XScale / 7, xs.getY());
					p1.lineTo(xs.getX() + XScale / 7, xs.getY());
					p1.lineTo(xs.getX() + XScale / 7, YScale * (quxianY - 1));
					p1.lineTo(xs.getX() - XScale / 7, YScale * (quxianY - 1));
					p1.close();
					canvas.drawPath(p1, paint);
				}
				// Resets the colour to teal so the value text does not take the colour of the last
				// bar.
				paint.setColor(Color.rgb(22, 176, 185));
				if (tableCount == 1) {
					for (int i = 0; i < ssyList.size(); i++) {
						XY xs = ssyList.get(i);
						int slot = ssyIdx.get(i);
						// The text x uses the original slot and is centred as if the text were two
						// characters wide. The text sits img_w pixels above the bar top.
						canvas.drawText(ssyDate[slot] + "", XScale * slot
								+ (XScale - textSizs * 2) / 2, xs.getY()
								- img_w, paint);
					}
				}
				count += 1;
			}

		}
		// This one-shot reset after setInfo animates the scroll offset back to 0.
		if (flag) {
			int startX = (int) getScrollX();
			int startY = (int) getScrollY();
			scroller.startScroll(startX, startY, -startX, 0);
			invalidate();
			flag = false;
		}
		// Stops the parent from taking the horizontal drag away from onTouchEvent.
		this.getParent().requestDisallowInterceptTouchEvent(true);
		// Resets the alternation so that every frame lays out the labels in the same way.
		this.textFlag = true;
	}

	/**
	 * Draws label i in the first row below the baseline, centred on the assumption that each
	 * character is about textSizs wide. Clearing textFlag sends the next long label to the second
	 * row.
	 */
	private void setTextt(Canvas canvas, int i, Paint paint) {

		canvas.drawText(X[i], XScale
				* i
				+ (XScale - textSizs
						* X[i].length()) / 2, YScale
				* quxianY - (YScale - 15) / 2, paint);
		this.textFlag = false;
	}

	/**
	 * Draws label i one row lower, plus a connector line at the column centre from the baseline
	 * down to that row, then sets textFlag.
	 */
	private void setTextf(Canvas canvas, int i, Paint paint) {

		canvas.drawText(X[i], XScale
				* i
				+ (XScale - textSizs
						* X[i].length()) / 2, YScale
				* (quxianY + 1) - (YScale - 15) / 2, paint);

		canvas.drawLine(XScale * i + XScale / 2,
				YScale * (quxianY - 1), XScale * i + XScale / 2,
				YScale * (YdengFen - 1), paint);
		this.textFlag = true;
	}

	boolean textFlag = true;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (Y == null || X == null || dates == null) {
			return false;
		}
		switch (event.getAction()) {
		// Returning true on DOWN is what makes the view receive the MOVE and UP events that
		// follow.
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			// The content moves 1.2 times as far as the finger, and only horizontally.
			scrollBy((int) ((lastX - x) * 1.2), 0);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			int startX = (int) getScrollX();

			int startY = (int) getScrollY();
			// A release left of 0 springs back to 0. A release past XScale*X.length + 25 - XLength
			// springs to the right end. Example: XScale 100, 10 labels and width 400 give an end
			// offset of 625.
			if (startX < 0) {
				scroller.startScroll(startX, startY, -startX, 0);
				invalidate();
			} else if (startX > (XScale * X.length) + 25 - XLength) {
				scroller.startScroll(
						startX,
						startY,
						(X.length < XdengFen ? XdengFen : X.length) * XScale
								+ 25 - XLength - startX, 0);
				invalidate();
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void computeScroll() {

		// Steps a running Scroller animation on each frame and invalidates until it finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();

		} else {
			super.computeScroll();
		}
	}

}
