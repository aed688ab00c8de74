/*
 * Draws a fixed side panel of chart labels: a rule along the right edge, the Y labels one per row
 * band, a caption near the bottom and the title text in the top band. setInfo stores the labels
 * and text and calls invalidate. onDraw then derives every position from the current view size, so
 * nothing is cached between passes. The height is split into Y.length + 2 bands because tableCount
 * is fixed at 1.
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
public class ZhuCharsStaticNewView extends View {
	private String[] Y; // Y轴标品
	private String[] X; // X轴标品
	public int[] Data; // y轴数据
	public String[] XLabel;// x轴标品
	public String[] YLabel;
	public int XScale; // x 刻度长度
	public int YScale; // y 刻度长度
	public int YLength;
	public int XLength;
	public int paintWidth = 5;
	public int translation = 35;
	private int quxianY; // 画出曲线Y的位置
	private int YdengFen;
	private int tableCount;// 表格数
	private int textSizs;// 字体大小
	private String xstring;
	private String[] strings;
	private List<XYDate> dates = new ArrayList<XYDate>();

	private Scroller scroller;

	public ZhuCharsStaticNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	private String src;

	public void setInfo(TestObj testObj, String string, String xstring) {
		this.tableCount = 1;
		this.Y = testObj.getY();
		this.X = testObj.getX();
		this.xstring = xstring;
		src = string;
		// The raw string is kept whole as the title; its '@' parts are drawn separately, and only
		// when there are exactly three of them.
		strings = string.split("@");
		this.dates = testObj.getDates();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// 如果没有数值数组，那么退出。
		if ((Y == null) || (X == null) || dates == null)
			return;
		// Worked example with 5 Y labels and a 700 px high view: YdengFen = 7, YScale = 100,
		// textSizs = 100/3 + 4 = 37.
		quxianY = Y.length + 1;
		YdengFen = Y.length + 1 + tableCount;
		XScale = this.getWidth();
		YScale = this.getHeight() / YdengFen;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs = (YScale / 3) + 4;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		System.out.println("XPoint:" + " " + " YPoint:" + " " + " XLength:"
				+ XLength + "  YLength:" + YLength);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		// Y轴
		canvas.drawLine(XLength, YScale, XLength, YScale * (quxianY - 1), paint);

		// 画说明文字
		paint.setTextSize(textSizs);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		// 画Y轴上的文字
		for (int j = 3; j <= Y.length + 1; j++) {
			// Y[0] is never drawn because j starts at 3, so Y[1]..Y[last] sit on baselines
			// YScale*2 to YScale*Y.length (200..500 in the example). Each label is centred using
			// half its length times the text size as its width estimate.
			canvas.drawText(Y[j - 2] + "", (XLength - textSizs * (Y[j - 2].length() / 2)) / 2,
					YScale * (j) - YScale, paint);

		}
		// The caption baseline is half a band above YScale*(Y.length+1), so 550 px in the 700 px
		// example.
		canvas.drawText(xstring, (XLength - textSizs * (xstring.length() / 2)) / 2,
				YScale * (Y.length + 2) - YScale - YScale / 2, paint);
		
		canvas.drawText(src, (XLength - textSizs * ((src.length() + 1) / 2)) / 2,
				YScale * (2) - YScale, paint);
		
		if (strings.length == 3) {
			canvas.drawText(strings[0], XLength - textSizs * 1 - 4, YScale - textSizs - 1, paint);
			canvas.drawText(strings[1], XLength - textSizs * 1 - 4, YScale, paint);
			canvas.drawText(strings[2], XLength - textSizs * 1 - 4, YScale + textSizs + 1, paint);
		}

	}

	@Override
	public void computeScroll() {
		// While the Scroller is animating, this jumps to its current offset and redraws, so
		// computeScroll is called again on the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
