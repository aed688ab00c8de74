/*
 * Draws a fixed vertical scale: a line along the right edge from row 1 to row 7, a three-character
 * caption stacked near the top, and the percentage labels in YDate on rows 2 to 6. A single Paint
 * is reconfigured between steps, and all sizes are recomputed from the current width and height on
 * each draw.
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
 * 设备统计的View
 */

@SuppressLint("NewApi")
public class DeviceStaticView extends View {

	public int XLength;
	public int YLength;

	public int[] Data;
	public String[] XLabel;
	public String[] YLabel;
	public int translation = 35;

	public int XScale;
	public int YScale;

	private int textSizs;

	// 设置点的坐标
	private String[] YDate={"100%","80%","60%","40%","20%"};

	private Scroller scroller;

	public DeviceStaticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void SetInfo(String[] xLabel, String[] yLabel, int[] alldata,
			String strTitle) {
		XLabel = xLabel;
		YLabel = yLabel;
		Data = alldata;
	}

	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");

		// The width is split into three columns and the height into eight rows, and the text size
		// is a fifth of the width. A 100 px wide view gets 28 px text after the +8.
		XScale = getWidth() / 3;
		YScale = getHeight() / 8;
		XLength = getWidth();
		YLength = getHeight();
		textSizs = XLength / 5;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// 颜色设置
		paint.setColor(Color.GRAY);

		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		System.out.println("XPoint:" + " " + " YPoint:" + " " + " XLength:"
				+ XLength + "  YLength:" + YLength);

		
			/**
			 * 画Y轴
			 */
			canvas.drawLine(XLength, YScale, XLength, YScale * 7, paint);
			/**
			 * 画X轴的label文字
			 */
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);
			paint.setTextSize(textSizs + 8);
			// The three caption characters stack around row 1, one text size plus 8 apart. Each
			// starts two text sizes in from the right edge.
			canvas
					.drawText("百", XLength-textSizs*1-textSizs, YScale-textSizs-8, paint);
			canvas.drawText("分", XLength-textSizs*1-textSizs, YScale, paint);
			canvas.drawText("比", XLength-textSizs*1-textSizs, YScale+textSizs+8, paint);
			
			
			// i runs from 2 to 6, so label i-2 lands on row i. The x value centres a label by
			// treating each character as textSizs wide. With width 100, textSizs 20 and "100%", x
			// = (100 - 80)/2 = 10.
			for (int i = 2; i <= YDate.length+1; i++) {
					canvas.drawText(YDate[i - 2],
							(XLength-textSizs*YDate[i - 2].length())/ 2, YScale * (i+1)
									- YScale, paint);
				
			}

			/**
			 * 画X轴的线
			 */
			paint.setColor(Color.rgb(68, 157, 252));
			canvas.drawRect(0, YScale*10, XLength, YScale*11, paint);
			
			
	}

	public int paintWidth = 5;

	@Override
	public void computeScroll() {

		if (scroller.computeScrollOffset()) {
			// 重写computeScroll()方法
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
