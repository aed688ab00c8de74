/*
 * Draws a horizontally scrollable grouped bar chart. setInfo stores the X labels, the descending Y
 * scale labels and the series list, then invalidates. onDraw splits the view into XdengFen columns
 * and Y.length + 2 rows, then draws a baseline, the X labels and, in every column, one bar for
 * each visible series, placed side by side. onTouchEvent drags the content sideways and, on
 * release outside the range, starts a Scroller animation back inside it. computeScroll advances
 * that animation frame by frame.
 */
package com.selmeria.tyhealth.view.chars;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZhuCharsManyView extends View {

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

	private int width;

	/**
	 * Bar colours are picked by series position j in dates, so this palette has colours for
	 * positions 0 to 9.
	 */
	private Integer[] colors = { Color.rgb(22, 176, 185),
			Color.rgb(0, 153, 68), Color.rgb(225, 0, 0),
			Color.rgb(230, 196, 11), Color.rgb(0, 160, 233),
			Color.rgb(67, 11, 230), Color.rgb(130, 11, 212),
			Color.rgb(0, 153, 68), Color.rgb(11, 230, 227),
			Color.rgb(200, 92, 20) };

	public ZhuCharsManyView(Context context, AttributeSet attrs) {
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
		// two rows hold the X labels. Example: 5 scale labels and height 350 give YdengFen 7 and
		// YScale 50, so the baseline is at y 250.
		quxianY = Y.length + 1;
		// 设置Y轴多加了一个单位，来做表格的刻度
		YdengFen = Y.length + 1 + tableCount;
		// 根据图表高度进行缩放 等分
		XScale = this.getWidth() / XdengFen;
		YScale = this.getHeight() / YdengFen;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs = YScale / 2;
		// Bar width is two thirty-fifths of the view width, using integer division. Example: a
		// width of 700 gives 700/5 = 140, 140/7 = 20 and 20*2 = 40.
		width = this.getWidth() / 5 / 7 * 2;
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
			// neighbour is longer than dates.size() + 3 characters, textFlag alternates labels
			// between the first row (setTextt) and a lowered second row (setTextf) so that long
			// neighbours do not overlap.
			if (i == 0) {
				setTextt(canvas, 0, paint);
			} else {
				if (X[i - 1].length() > dates.size() + 3) {
					if (textFlag) {
						setTextt(canvas, i, paint);
					} else {
						setTextf(canvas, i, paint);
					}
				} else {
					if (X[i].length() > dates.size() + 3) {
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
		// count includes hidden series, so a hidden series keeps its empty slot in every bar
		// group.
		int count = dates.size();
		for (int j = 0; j < dates.size(); j++) {
			XYDate xy = dates.get(j);
			if (xy.isFlag()) {
				paint.setColor(colors[j]);
				String[] ssyDate = xy.getXyDate();
				List<XY> ssyList = new ArrayList<XY>();
				List<String> ssyText = new ArrayList<String>();
				for (int i = 0; i < ssyDate.length; i++) {
					// Parsing of a series stops at its first null or empty value. A non-numeric
					// value makes Float.parseFloat throw NumberFormatException.
					String ssyY = ssyDate[i] == null ? "" : ssyDate[i];
					if (ssyY.length() == 0) {
						break;
					}
					float ssy = Float.parseFloat(ssyDate[i]);
					XY x_ssy = new XY();
					if (ssy >= 80) {
						x_ssy.setFlag(true);
					}

					// The value sits at its column centre: with XScale 100, value index 2 is at x
					// 250.
					x_ssy.setX(XScale / 2 + XScale * i);
					// This loop finds the band between Y[j2] and Y[j2 + 1] that holds the value
					// and interpolates linearly within it. A value equal to an inner Y[k] lands in
					// the band it tops. The last band also takes its lower bound. Values outside
					// Y[0]..Y[last] get no point, no bar and no text, and ssyText stays
					// index-aligned with ssyList. Example: with Y {120,100,80,60} and YScale 50,
					// the value 90 falls in band 1, so y = 50*2 + (50/20)*(100-90) = 125.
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
								ssyText.add(ssyDate[i]);
							}
						} else {
							if (ssy > YTWO && ssy <= YONE) {
								float bili = YScale / CHA;
								x_ssy.setY(YScale * (j2 + 1) + bili
										* (YONE - ssy));
								ssyList.add(x_ssy);
								ssyText.add(ssyDate[i]);
							}
						}
					}
				}
				for (int i = 0; i < ssyList.size(); i++) {
					XY xs = ssyList.get(i);
					Path p1 = new Path();

					// The bar for series j spans from left + width*j to left + width*(j+1), where
					// left = centre - width*count/2, and it runs from the value height down to the
					// baseline. Example: count 3, width 40 and centre 250 put the bars at 190-230,
					// 230-270 and 270-310.
					p1.moveTo(xs.getX() - width * count / 2 + width * j,
							xs.getY());
					p1.lineTo(xs.getX() - width * count / 2 + width * (j + 1),
							xs.getY());
					p1.lineTo(xs.getX() - width * count / 2 + width * (j + 1),
							YScale * (quxianY - 1));
					p1.lineTo(xs.getX() - width * count / 2 + width * j, YScale
							* (quxianY - 1));
					p1.close();
					canvas.drawPath(p1, paint);
				}

				if (tableCount == 1) {
					for (int i = 0; i < ssyList.size(); i++) {
						XY xs = ssyList.get(i);
						// The value text sits 10 pixels above the bar top, offset (width -
						// textSizs)/2 from the bar's left edge.
						canvas.drawText(
								ssyText.get(i) + "",
								xs.getX() - width * count / 2 + width
										* j + (width - textSizs) / 2, xs.getY()
										- 10, paint);
					}
				}
			}
		}
		// This one-shot reset after setInfo animates the current scroll offset back to 0;
		// computeScroll then steps it.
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
	 * Draws label i in the first row below the baseline. It is centred in its column on the
	 * assumption that each character is about textSizs wide. Clearing textFlag sends the next long
	 * label to the second row.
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
	 * down to that row. Setting textFlag returns the next long label to the first row.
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
			// A release left of 0 springs back to 0. A release beyond XScale*X.length + 25 -
			// XLength springs to the right end. Example: width 400, 4 divisions and 10 labels give
			// XScale 100 and an end offset of 1000 + 25 - 400 = 625.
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
		// Runs on each frame while a Scroller animation is active; the invalidate call keeps
		// frames coming until the animation finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
