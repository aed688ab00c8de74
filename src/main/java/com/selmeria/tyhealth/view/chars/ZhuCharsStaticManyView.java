/*
 * Draws a fixed scale column: a vertical line on the right edge, the Y scale labels, a bottom
 * caption and a top caption. When the top caption splits into exactly three parts at '@', three
 * short texts are also stacked at the top right. setInfo stores the texts and invalidates, and
 * onDraw draws nothing until setInfo has run. Rows are YScale high, and Y[k] is written at height
 * YScale*(k + 1), the same height at which the bar views in this package place scale value Y[k].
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

import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZhuCharsStaticManyView extends View {

	private String[] X;

	private String[] Y;

	private String xstring;
	private String src;

	public String[] XLabel;

	public String[] YLabel;

	public int[] Data;

	/**
	 * 画笔的宽度
	 */

	public int paintWidth = 5;

	/**
	 * 图表X轴的长度
	 */

	public int XLength;

	/**
	 * 图表Y轴的长度
	 */
	public int YLength;

	private int YdengFen;// 图表Y轴刻度数
	private int quxianY;
	/**
	 * X轴、Y轴每一等分的像素长度
	 */
	public int XScale;
	public int YScale;

	private int textSizs;

	public int translation = 35;

	private Scroller scroller;

	private int tableCount;

	private List<XYDate> dates = new ArrayList<XYDate>();
	private String[] strings;

	public ZhuCharsStaticManyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * 刷新图表数据的方法
	 * 
	 * @param obj
	 *            图表数据
	 * @param st
	 *            顶部文字，以"@"分隔
	 * @param string
	 *            底部文字
	 */
	public void setInfo(TestObj obj, String st, String string) {
		tableCount = 1;
		Y = obj.getY();
		X = obj.getX();
		xstring = string;
		src = (st);
		// st and string must not be null, because this split and the text layout in onDraw use
		// them. src keeps the whole caption, including the '@' separators.
		strings = st.split("@");
		dates = obj.getDates();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		if (Y == null || X == null || dates == null) {
			return;
		}
		quxianY = Y.length + 1;
		// 设置Y轴多加了一个单位，来做表格的刻度
		YdengFen = Y.length + 1 + tableCount;
		// 根据图表高度进行缩放 等分
		XScale = this.getWidth();
		YScale = this.getHeight() / YdengFen;
		XLength = this.getWidth();
		YLength = this.getHeight();
		// Text size grows with row height: YScale 60 gives 24.
		textSizs = YScale / 3 + 4;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		System.out.println("XPoint: " + " YPoint:" + "  XLength:" + XLength
				+ "  YLength:" + YLength);

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		canvas.drawLine(XLength, YScale, XLength, YScale * (quxianY - 1), paint);

		paint.setTextSize(textSizs);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		// This loop draws Y[1] through Y[Y.length - 1], each at YScale*(k + 1); Y[0] is not drawn.
		// Horizontal centring assumes each character is half of textSizs wide, using the integer
		// length/2.
		for (int i = 3; i <= Y.length + 1; i++) {

			canvas.drawText(Y[i - 2] + "", (XLength - textSizs
					* (Y[i - 2].length() / 2))
					/ 2, YScale * i - YScale, paint);
		}
		// The bottom caption sits half a row below the height of the last scale label.
		canvas.drawText(xstring, (XLength - textSizs * (xstring.length() / 2))
				/ 2, (YScale * (Y.length + 2) - YScale - YScale
				/ 2), paint);
		canvas.drawText(src, (XLength - textSizs * ((src.length() + 1) / 2))
				/ 2, YScale * 2 - YScale, paint);
		if (strings.length == 3) {
			canvas.drawText(strings[0], XLength - (textSizs * 1) - 4, YScale
					- textSizs - 1, paint);
			canvas.drawText(strings[1], XLength - (textSizs * 1) - 4, YScale,
					paint);
			canvas.drawText(strings[2], XLength - (textSizs * 1) - 4, YScale
					+ textSizs + 1, paint);
		}

	}

	@Override
	public void computeScroll() {
		// Advances any running Scroller animation frame by frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
