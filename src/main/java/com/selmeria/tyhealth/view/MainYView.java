/*
 * Draws a fixed vertical axis with the labels 100, 75, 50 and 25 spaced two rows apart, sized from
 * the view's own width and height. The label, sample date and value arrays here are built in.
 * onDraw reads only YDate, and SetInfo only stores what it is given without redrawing.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

public class MainYView extends View {
	private int textSizs;
	public int XScale, YScale, XLength, YLength;
	public String YLabel[];
	public String XLabel[];
	public int Data[];
	public int paintWidth = 5, translation = 35;

	private float total_Width = 0;
	private float screenW;
	private boolean flag = true;

	private String[] YDate={"100","75","50","25"};
	private String[] XDate={"5-01","5-04","5-06","5-08","5-10","5-12","5-14","5-16",};
    private String[] SsyDate={"120","140","100","110","80","60","85","85",};
    private String[] SzyDate={"60","90","78","41","43","40","44","44",};
    private String[] XlDate={"36","42","60","70","72","80","75","75",};

	private float lastX, lastY;

	private Scroller scroller;

	public MainYView(Context context, AttributeSet attrs) {
		super (context, attrs);
		scroller = new Scroller(context);
	}

	public void SetInfo(String XLabel[], String YLabel[], int Data[],
			String strTitle) {
		this.XLabel = XLabel;
		this.YLabel = YLabel;
		this.Data = Data;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw (canvas);
		Log.i ("ChartView", "---------------onDraw()");
		// The height is split into ten rows like the chart views. textSizs is a fifth of the
		// width, so a 100 px wide axis uses a 30 px font.
		XScale = getWidth() / 3;
		YScale = getHeight() / 10;
		XLength = getWidth();

		YLength = getHeight();
		textSizs = XLength / 5;
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		System.out.println ("XPoint:  YPoint:  XLength:" + XLength + "  YLength:" + YLength);

		// 画的初始点
		canvas.drawLine(XLength, YScale, XLength, YScale * 9, paint);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs + 10);
		//y轴数据角标
		for (int i = 1; i <= YDate.length; i++) {
			// Label i sits on row 2·i and is centred by assuming textSizs px per character. With
			// YScale 100, "100" has its baseline at 200 − 37 = 163, near where the chart views
			// plot 100 (1.5·YScale).
			canvas.drawText(YDate[i - 1],(XLength-textSizs*YDate[i - 1].length())/2,(YScale*2*(i))-((YScale-25)/2), paint);
		}
		
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate(); // 通知View重绘-invalidate()->onDraw()->computeScroll()
		}
		else {
			super.computeScroll();
		}
	}
	

}
