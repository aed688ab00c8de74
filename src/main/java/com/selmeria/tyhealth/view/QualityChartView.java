/*
 * Draws a three-by-three body-type grid and places a marker bitmap on it. The marker's position
 * comes from a body-fat percentage and a BMI, both given as strings through setInfo. onDraw sizes
 * the cells from the view size, then paints the cell backgrounds and the nine src labels. It maps
 * each value piecewise onto one axis and draws the marker centred there. Nothing is drawn when
 * either string is null or empty.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.XY;

/**
 * 身体质量定制view
 */
@SuppressLint("NewApi")
public class QualityChartView extends View {

	public int translation = 35;
	public float XScale;/* X轴刻度 */
	public float YScale;/* Y轴刻度 */
	public int Data[];
	public String src[] = { "隐形肥胖", "脂肪过量", "肥胖", "低体重", "标准体重", "超重肌肉型",
			"低脂肪低体重", "低脂肪肌肉型", "运动员型" };
	/**
	 * Both strings are parsed with Float.parseFloat in onDraw, so non-numeric text throws
	 * NumberFormatException there.
	 */
	private String pbfs = "15";
	private String bmis = "20";


	/**
	 * 定义手动滑动屏幕使用的变量 Scroller,用来处理滚屏.
	 */
	private Scroller scroller;

	public QualityChartView(Context context, AttributeSet attrs) {

		super(context, attrs);
		scroller = new Scroller(context);
	

	}

	/**
	 * Stores the values only; the marker moves on the next draw, as no redraw is requested here.
	 */
	public void setInfo(String pbfs, String bmis) {
		this.pbfs = pbfs;
		this.bmis = bmis;
	}

	/**
	 * 绘图方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");

		// getWidth()/3 is integer division before conversion to float, so a 330-pixel width gives
		// 90-pixel cells.
		XScale = getWidth() / 3 - 20;
		YScale = getHeight() / 3 - 15;

		if (pbfs == null || bmis == null || "".equals(pbfs)
				|| "".equals(bmis)) {
			return;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStyle(Paint.Style.FILL);

		paint.setColor(Color.rgb(251, 252, 208));
		// Every rectangle starts at the origin and they shrink, so each later one paints over the
		// top-left of the earlier ones and each cell keeps the colour of the last rectangle
		// covering it.
		canvas.drawRect(0, 0, 3 * XScale, 3 * YScale, paint);

		paint.setColor(Color.rgb(245, 228, 234));
		canvas.drawRect(0, 0, 2 * XScale, 3 * YScale, paint);

		paint.setColor(Color.rgb(240, 248, 202));
		canvas.drawRect(0, 0, XScale, 3 * YScale, paint);

		paint.setColor(Color.rgb(224, 241, 243));
		canvas.drawRect(0, 0, 3 * XScale, 2 * YScale, paint);

		paint.setColor(Color.rgb(104, 203, 214));
		canvas.drawRect(0, 0, 2 * XScale, 2 * YScale, paint);

		paint.setColor(Color.rgb(224, 241, 243));
		canvas.drawRect(0, 0, XScale, 2 * YScale, paint);

		paint.setColor(Color.rgb(245, 228, 234));
		canvas.drawRect(0, 0, 3 * XScale, YScale, paint);

		paint.setColor(Color.rgb(224, 241, 243));
		canvas.drawRect(0, 0, 2 * XScale, YScale, paint);

		paint.setColor(Color.rgb(248, 252, 253));
		canvas.drawRect(0, 0, XScale, YScale, paint);

		paint.setColor(Color.BLACK);
		float textSize = XScale / 7;
		paint.setTextSize(textSize);
		// src[0..2] fill the top row, src[3..5] the middle and src[6..8] the bottom; centring
		// estimates label width as character count times text size.
		for (int i = 0; i < 3; i++) {
			canvas.drawText(src[i], XScale * i + (XScale - src[i].length() * textSize) / 2, YScale / 2 + 15,
					paint);
		}
		for (int i = 0; i < 3; i++) {
			canvas.drawText(src[i + 3], XScale * i + (XScale - src[i + 3].length() * textSize) / 2, YScale + YScale / 2 + 15,
					paint);
		}
		for (int i = 0; i < 3; i++) {
			canvas.drawText(src[i + 6], XScale * i + (XScale - src[i + 6].length() * textSize) / 2, YScale *2 + YScale / 2 + 15,
					paint);
		}
		
		paint.setColor(Color.rgb(104, 203, 214));
		canvas.drawText("身体质量指标",XScale*3-180, 35+YScale*3,paint);
		// Vertical label to the right of the grid, one character per 30 pixels.
		canvas.drawText("体",XScale*3+5, 30,paint);
		canvas.drawText("脂",XScale*3+5, 60,paint);
		canvas.drawText("疗",XScale*3+5, 90,paint);
		canvas.drawText("率",XScale*3+5, 120,paint);
		// Scaling by ten turns the thresholds into whole numbers: a body fat of 15 becomes 150.
		float pbf = Float.parseFloat(pbfs) * 10;
		float bmi = Float.parseFloat(bmis) * 10;
		XY xy = new XY();

		// Higher body fat gives smaller y: 250 and above pins to the top, 200-250 spans the first
		// row, 120-200 the second, 0-120 the third. So 150 gives YScale + YScale/80*50 = 1.625
		// rows.
		if (pbf >= 250) {
			xy.setY(0f);
		} else if (pbf >= 200) {
			xy.setY(YScale / 50 * (250 - pbf));
		} else if (pbf >= 120) {
			xy.setY(YScale + YScale / 80 * (200 - pbf));
		} else if (pbf > 0) {
			xy.setY(YScale * 2 + YScale / 120 * (120 - pbf));
		} else {
			xy.setY(YScale * 3);
		}
		// BMI above 30 keeps this right-edge x; up to 18.5 maps across the first column, 18.5-23
		// the second and 23-30 the third, so 20 gives XScale + XScale/45*15, one and a third
		// columns.
		xy.setX(XScale*3);
		if (bmi <= 185) {
			xy.setX(XScale / 185 * bmi);
		} else if(bmi<=230) {
			xy.setX(XScale + XScale / 45 * (45 - (230 - bmi)));
		}else if(bmi<=300) {
			xy.setX(XScale*2+ XScale / 70 * (70 - (300 - bmi)));
		}
		// Decoded on each draw and offset by half its width on both axes to centre it on the
		// point.
		Bitmap ssyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wd_bg);
		float ssyImg = ssyBitmap.getWidth() / 2;

		canvas.drawBitmap(ssyBitmap, xy.getX() - ssyImg, xy.getY()- ssyImg, paint);
			
	

	}


	/**
	 * 重写computeScroll()方法: 刷新scroller.
	 */
	public void computeScroll() {
		// Applies each step of a running Scroller animation and invalidates for the next frame.
		if (scroller.computeScrollOffset()) {

			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
