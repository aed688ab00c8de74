/*
 * Draws a fixed vertical scale: a thick gray line along the right edge and four black labels
 * stacked top to bottom, which appear only after SetInfo supplies them. The layout is recomputed
 * from the current width and height on every onDraw, and computeScroll moves the content while a
 * Scroller animation is running.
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
 * 纵轴刻度标注视图
 * 
 * 
 */
@SuppressLint("NewApi")
public class HealthVerticalStaticView extends View {

	private Scroller scroller;

	/** 刻度 */
	public int YScale, XScale;
	/** 总长 */
	public int XLength, YLength;
	/** 刻度显示 */
	public String[] XLabel, YLabel;
	/** 线宽 */
	public int paintWidth = 5;
	/** 数值偏移显示位置 */
	public int translation = 35;
	/** 所有数据 */
	public int[] Data;

	private int textSizs;

	private String[] YDate;

	// 获取数据
	public void SetInfo(String max1, String max2, String max3, String max4) {
		// Labels keep argument order, so max1 is drawn highest; until this runs YDate is null and
		// onDraw draws nothing of its own.
		YDate = new String[4];
		YDate[0] = max1;
		YDate[1] = max2;
		YDate[2] = max3;
		YDate[3] = max4;
		invalidate();
		// 重绘界面 调用onDraw
	}

	/**
	 * 构造
	 * 
	 * @param context
	 * @param attr
	 */
	public HealthVerticalStaticView(Context context, AttributeSet attr) {
		super(context, attr);
		scroller = new Scroller(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Width is cut into thirds and height into tenths; a 150 by 500 view gives XScale 50,
		// YScale 50 and textSizs 30, so labels are drawn at 40 pixels.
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

		// 坐标
		if (YDate != null) {
			// X Y
			System.out.println("XPoint:  YPoint:  XLength:" + XLength
					+ "  YLength:" + YLength);

			canvas.drawLine(XLength, YScale, XLength, YScale * 9, paint);

			// Y
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);
			paint.setTextSize(textSizs + 10);
			for (int i = 1; i <= YDate.length; i++) {
				// Label i (counting from 1) gets baseline 2*i*YScale - (YScale-25)/2, and x is
				// centred by treating each character as textSizs wide; with YScale 50 the
				// baselines are 88, 188, 288 and 388, and "200" in a 150-wide view starts at
				// (150-90)/2 = 30.
				canvas.drawText(YDate[i - 1], (XLength - textSizs
						* YDate[i - 1].length())
						/ 2, YScale * (i * 2) - (YScale - 25) / 2, paint);
			}
		}

	}

	/**
	 * 有滚动偏移量计算 Scroller类专门用于处理滚动效果 返回值为boolean,true说明滚动尚未完成，false说明滚动已经完成。
	 * 这是一个很好的用来作为循环条件，
	 * 左右滚动、上下滚动的偏移量computeScrollOffset()返回true，展示动画，false，停止动画
	 */
	@Override
	public void computeScroll() {
		// Each unfinished step scrolls to the Scroller's current position and invalidates, so
		// frames keep coming until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
