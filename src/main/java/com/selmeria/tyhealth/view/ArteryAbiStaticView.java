/*
 * Draws a fixed vertical scale beside a chart: a gray line down the right edge and six value
 * labels from 1.5 down to 0. Every size is recomputed from the view's width and height each time
 * onDraw runs. computeScroll moves the content while the Scroller has an animation in progress.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

/**
 * 静态纵轴刻度
 */
@SuppressLint("NewApi")
public class ArteryAbiStaticView extends View {

	private Scroller scroller;

	public ArteryAbiStaticView(Context context, AttributeSet attrs) {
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
	public int paintWidth = 5;// 画笔宽度
	public int translation = 35;
	private int textSizs;

	public void SetInfo(String[] xLabel, String[] yLabel, int[] allData,
			String strTitle) {
		XLabel = xLabel;
		YLabel = yLabel;
		Data = allData;
	}

	private String[] YDate = {  "1.5", "1.2", "0.9", "0.6", "0.3", "0" };

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// The width is split into 3 columns and the height into 8 rows; the row height YScale
		// places the line and the labels.
		XScale = ((getWidth()) / 3);
		YScale = getHeight() / 8;

		XLength = getWidth();
		YLength = getHeight();
		// The text size is a fifth of the width. Labels are centred as if each character were
		// textSizs wide, so in a 300 px view textSizs is 60 and "1.5" starts at (300 - 180) / 2 =
		// 60.
		textSizs = XLength / 5;
		Paint pDataXY = new Paint();
		pDataXY.setStyle(Paint.Style.STROKE);
		pDataXY.setAntiAlias(true);
		pDataXY.setColor(Color.GRAY);
		pDataXY.setStrokeWidth(paintWidth);
		pDataXY.setStyle(Paint.Style.FILL);
		System.out.println("XPoint:  YPoint:  XLength:" + XLength
				+ "  YLength:" + YLength);
		canvas.drawLine(XLength, YScale, XLength, YScale * 7, pDataXY);

		pDataXY.setStrokeWidth(1);
		pDataXY.setColor(Color.BLACK);
		pDataXY.setTextSize(textSizs + 8);

		// The expression YScale * (i+1) - YScale is YScale * i, so label k sits on row k + 2:
		// "1.5" on row 2 and "0" on row 7.
		for (int i = 2; i <= YDate.length + 1; i++) {
			canvas.drawText(YDate[i - 2],(XLength - textSizs*YDate[i - 2].length())/2, YScale * (i+1) - YScale, pDataXY);// Y的坐标点
		}
		pDataXY.setColor(Color.rgb(68, 157, 252));// 蓝色
		canvas.drawRect(0, YScale * 10, XLength, YScale * 11, pDataXY);

	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each call jumps to its current offset and invalidates so the
		// next frame continues the animation.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
