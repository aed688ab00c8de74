/*
 * Draws a static blood-pressure chart column: four y-axis value labels with a gray line along the
 * right edge, and a three-row coloured legend beneath. onDraw splits the height into thirteen rows
 * and sizes text from the width on every call, so everything rescales with the view.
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
public class PressureChartStaticView extends View {

	public String[] YLabel;
	public String[] XLabel;
	public int[] Data;
	public int XScale, YScale, XLength, YLength;
	public int paintWidth = 5;
	public int translation = 35;
	private float lastX, lastY;
	private Scroller scroller;

	private float total_Width = 0;
	private boolean flag = true;

	private int textSizs;
	private String[] YDate = { "160", "120", "80", "40" };
	private String[] XDate = { "5-01", "5-04", "5-06", "5-08", "5-10", "5-12",
			"5-14", "5-16" };
	private String[] SsyDate = { "120", "140", "100", "110", "80", "60", "85",
			"85" };
	private String[] SzyDate = { "60", "90", "78", "41", "43", "40", "44", "44" };
	private String[] XlDate = { "36", "42", "60", "70", "72", "80", "75", "75" };

	public PressureChartStaticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void SetInfo(String[] AxisXLabel, String[] AxisYLabel,
			int[] AllData, String strTitle) {
		XLabel = AxisXLabel;
		YLabel = AxisYLabel;
		Data = AllData;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		XScale = getWidth() / 3;
		YScale = getHeight() / 13;
		XLength = getWidth();
		YLength = getHeight();
		// Text size is a fifth of the width. The same value serves as a per-character width
		// estimate when centring.
		textSizs = XLength / 5;
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);

		mPaint.setColor(Color.GRAY);
		mPaint.setStrokeWidth(paintWidth);
		mPaint.setStyle(Paint.Style.FILL);
		System.out.println("XPoint:  YPoint:  XLength:" + XLength
				+ "  YLength:" + YLength);
		canvas.drawLine(XLength, YScale, XLength, YScale * 9, mPaint);

		mPaint.setStrokeWidth(1);

		mPaint.setColor(Color.BLACK);		
		// Four horizontal rules and the two side borders outline the three legend rows.
		for (int i = 0; i <= 3; i++) {
			canvas.drawLine(0, YScale * (i + 10), XLength, YScale * (i + 10),
					mPaint);
		}
		for (int i = 0; i < 2; i++) {
			canvas.drawLine(XLength * i, YScale * 10, XLength * i, YScale * 13,
					mPaint);
		}

		// 绘制Y坐标方向标签
		mPaint.setTextSize(textSizs + 10);
		// Labels sit on every second row line. With YScale 100 and width 300, "160" gets baseline
		// 200 - 37 = 163 and x = (300 - 180) / 2 = 60.
		for (int i = 1; i <= YDate.length; i++) {
			String YLabelStr = YDate[i - 1];
			int lengths = YLabelStr.length();
			canvas.drawText(YLabelStr,
					(XLength - textSizs * lengths) / 2,
					YScale * (2 * i) - (YScale - 25) / 2, mPaint);
		}

		// Each legend row is filled with its series colour before the white caption is drawn over
		// it.
		mPaint.setColor(Color.rgb(68, 157, 252));
		canvas.drawRect(0, 10 * YScale, XLength, 11 * YScale, mPaint);

		mPaint.setColor(Color.rgb(230, 139, 21));
		canvas.drawRect(0, 11 * YScale, XLength, 12 * YScale, mPaint);

		mPaint.setColor(Color.rgb(102, 195, 103));
		canvas.drawRect(0, 12 * YScale, XLength, 13 * YScale, mPaint);

		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(textSizs);
		// The systolic, diastolic and heart-rate captions are centred with the same per-character
		// estimate, using two characters for the last.
		canvas.drawText("收缩压", (XLength - textSizs * 3) / 2, YScale * 11
				- (YScale - 25) / 2, mPaint);
		canvas.drawText("舒张压", (XLength - textSizs * 3) / 2, YScale * 12
				- (YScale - 25) / 2, mPaint);
		canvas.drawText("心率", (XLength - textSizs * 2) / 2, YScale * 13
				- (YScale - 25) / 2, mPaint);
	}

	@Override
	public void computeScroll() {
		// Advances any running Scroller animation and keeps requesting frames until it ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
