/*
 * Draws the same banded Y-value column as the other static chart views, but in black with a fixed
 * 35 px font. Instead of a title, it stacks a three-part unit label at the top right. setInfo
 * takes the X and Y arrays from a DataObj and the "@"-separated unit text, then requests a redraw.
 * onDraw recomputes the band height from the view's current size on every pass, and computeScroll
 * advances the Scroller.
 */
package com.selmeria.tyhealth.view.chars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

@SuppressLint("NewApi")
public class CharsStaticSanView extends View {
	private String[] Y;
	private String[] X;
	private String[] strings;
	public int paintWidth = 5;
	public int translation = 35;
	public int[] Data;
	public int XScale;// x刻度
	public int YScale;// Y刻度
	public int XLength;// X轴的长度
	public int YLength;// Y周的长度
	public String[] XLabel;// X轴的名称
	public String[] YLabel;// Y轴的名称
	private Scroller scroller;

	private int quxianY;// 数据Y轴中数组的长度+1，是X轴的分割线
	private int YdengFen;// 把Y轴总共分割的长度
	private int tableCount;// 颜色表
	private int textSizs;
	/**
	 * 构造
	 * 
	 * @param context
	 * @param attrs
	 */
	public CharsStaticSanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);

	}

	/**
	 * 设置x轴,y轴显示的数组
	 * 
	 * @param testObj
	 *            x轴、y轴数据
	 * @param _src
	 *            单位文字，以"@"分隔
	 */
	public void setInfo(DataObj testObj, String _src) {
		tableCount = 0;
		this.Y = testObj.getY();
		this.X = testObj.getX();
		// Java's split drops trailing empty parts, so "a@b@" yields two parts. Any text that does
		// not split into exactly three parts draws no unit label.
		this.strings = _src.split("@");
		this.invalidate();// 重画，调用 onDraw (Canvas canvas)方法
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Nothing is drawn until setInfo has supplied both arrays.
		if (Y == null || X == null) {
			return;
		}
		quxianY = Y.length + 1;
		YdengFen = Y.length + 1 + tableCount;
		XScale = this.getWidth();// 宽
		// Band height: a height of 600 with 5 Y values gives 6 bands of 100 px.
		YScale = this.getHeight() / YdengFen;// 高
		XLength = this.getWidth();// 宽
		YLength = this.getHeight();// 高

		// The font size is fixed here, not derived from the band height as in the sibling views.
		textSizs = 35;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		System.out.println("XPoint:  YPoint:  XLength:"
				+ XLength + "  YLength:" + YLength);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		canvas.drawLine(XLength, YScale, XLength, YScale * (quxianY - 1), paint);
		if (tableCount > 0) {
			for (int i = 0; i <= tableCount; i++) {
				canvas.drawLine(0, YScale * (quxianY + i), XLength, YScale
						* (quxianY + i), paint);
			}
		}// 画颜色表边框

		for (int i = 0; i < X.length; i++) {// 总轴线的下标
			canvas.drawLine(i * XLength, YScale * quxianY, i * XLength, YScale
					* YdengFen, paint);
		}
		paint.setTextSize(textSizs);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		// Each part starts at width − 39, about one font size from the right edge. The baselines
		// sit 36 px above, on and 36 px below the first band line at YScale.
		if (strings.length == 3) {
			canvas.drawText(strings[0], XLength - (textSizs * 1) - 4, YScale
					- textSizs - 1, paint);
			canvas.drawText(strings[1], XLength - (textSizs * 1) - 4, YScale,
					paint);
			canvas.drawText(strings[2], XLength - (textSizs * 1) - 4, YScale
					+ textSizs + 1, paint);
		}

		// Y[0] is skipped. Y[1] onward is written one per band, starting with a baseline on the
		// second band line (200 px in the example).
		for (int i = 3; i <= Y.length + 1; i++) {// y轴的值域i-2
			canvas.drawText(Y[i - 2] + "", (XLength - (textSizs * ((Y[i - 2]
					.length() + 1) / 2))) / 2, YScale * (i) - YScale, paint);
		}

	}

	@Override
	public void computeScroll() {// 平滑移动时里用到的方法
		// While a scroll is running, the view moves to the scroller's offset and redraws,
		// repeating until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
