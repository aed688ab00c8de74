/*
 * Draws a fixed y-axis panel: a thick gray line on the right edge from row 1 to row 9, the values
 * 12.0, 9.0, 6.0 and 3.0 near rows 2, 4, 6 and 8, and a blue band with white caption text across
 * the bottom row. All sizes come from the view on each draw, with eleven rows over the height.
 * computeScroll steps the Scroller whenever an animation is running.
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

@SuppressLint("NewApi")
public class SugarChartStaticView extends View {

	private Scroller scroller;

	public int XScale; // X坐标与X坐标的距离

	public int YScale; // Y坐标与Y坐标的距离

	public int XLength; // X坐标的长度

	public int YLength; // Y坐标的长度

	public String[] XLabel;

	public String[] YLabel;

	public int[] Data;

	public int paintWidth = 5; // 画笔宽度

	public int translation = 35;

	private float screenW; // 屏幕宽度

	private float total_Width = 0;

	private boolean flag = true; // 默认进行第一次偏移

	private String[] YDate = new String[] { "12.0", "9.0", "6.0", "3.0" };

	private int textSizs; // 文字大小

	private String[] XDate = new String[] { "5-01", "5-04", "5-06", "5-08", "5-10", "5-12", "5-14", "5-16" };

	/**
	 * 偏移起始位置
	 * */
	private float lastX;

	private float lastY;

	public SugarChartStaticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void SetInfo(String[] XLabels, String[] YLabels, int[] AllData, String strTitle) {
		XLabel = XLabels;
		YLabel = YLabels;
		Data = AllData;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");

		// Eleven rows: the right line spans rows 1 to 9 and the band fills rows 10 to 11.
		XScale = getWidth() / 3; // X坐标间隔（3）

		YScale = getHeight() / 11; // Y坐标间隔 （11）

		XLength = getWidth();// 屏幕宽度即X坐标的长度

		YLength = getHeight(); // 屏幕高度即Y坐标的长度

		// Text width is estimated as textSizs per character: a 100-pixel width gives textSizs 20,
		// so "12.0" starts at (100 - 80)/2 = 10.
		textSizs = XLength / 5; // 文字大小

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		System.out.println("XPoint:" + "  YPoint:" + "  XLength:" + XLength + "  YLength:" + YLength);

		// 绘制右侧竖线
		canvas.drawLine(XLength, (YScale * 1), XLength, (YScale * 9), paint);

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		// 绘制y坐标的文字
		paint.setTextSize(textSizs + 10);
		// Label i sits on row 2*i: YScale 40 puts the first baseline at 80 - (40 - 25)/2 = 73 in
		// integer math.
		for (int i = 1; i <= YDate.length; i++) {
			canvas.drawText(YDate[i - 1], (XLength - textSizs * YDate[i - 1].length()) / 2, (i * 2 * YScale)
					- (YScale - 25) / 2, paint);
		}

		// 当前血糖
		paint.setColor(Color.rgb(68, 157, 252));
		canvas.drawRect(0, YScale * 10, XLength, YScale * 11, paint);
		paint.setColor(Color.WHITE);// 柱状图文字颜色
		paint.setTextSize(textSizs);
		// The caption is centred as two characters of textSizs width inside the bottom row.
		canvas.drawText("血糖", (XLength - (textSizs * 2)) / 2, (YScale * 11) - (YScale - 20) / 2, paint);

	}

	@Override
	public void computeScroll() {

		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
