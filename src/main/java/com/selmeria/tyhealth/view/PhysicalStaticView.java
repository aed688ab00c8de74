/*
 * Draws the fixed scale for a percentage chart. It paints a gray line on the right edge, a title
 * stacked vertically near the top, and the labels 100% to 20% on rows two through six. Sizes come
 * from the view's current width and height on each draw. The scroller only moves the view in
 * computeScroll, and only while a scroll started on it is running.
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
 * 体检率静态图
 *
 */

@SuppressLint("NewApi")
public class PhysicalStaticView extends View {

	public int paintWidth = 5; 
	private Scroller scroller;
	public int XScale, YScale,XLength,translation=35;
	public String[] XLabel, YLabel;
	public int[] Data;
	public int YLength;
	/**
	 * Five labels, top to bottom. Label k (from 0) is drawn at y = YScale*(k+2), so 100% is on row
	 * 2 and 20% on row 6, leaving row 7 unlabelled.
	 */
	private String [] YDate={"100%","80%","60%","40%","20%"};	
	private int textSizs;
	public PhysicalStaticView(Context context, AttributeSet attrs){
		super(context, attrs);
		scroller = new Scroller(context);
	}
	public void SetInfo(String[] xLabel, String[] YLabel, int[] data, String title) {
		this.XLabel = xLabel;
		this.YLabel = YLabel;
		this.Data = data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// With height 800 the rows are 100 pixels, so 100% lands at y 200.
		XScale = getWidth() / 3 ;//横坐标每个间距
		YScale = getHeight() / 8;//纵坐标每个间距
		XLength = getWidth();//X轴长度
		YLength = getHeight();//Y轴长度
		// A fifth of the width sets the text size and also the assumed width of one character.
		textSizs=XLength/5;
		int j;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);// 不能填充 
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);//画笔颜色
		paint.setStrokeWidth(paintWidth);//画笔宽度
		paint.setStyle(Paint.Style.FILL);//设置实体
		System.out.println("XPoint: "+" YPoint: "+" XLength:"+XLength+"  YLength:"+YLength);
			
			//在右边缘画竖线
		    canvas.drawLine(XLength, YScale ,XLength, YScale*7,paint);

			//画Y轴标题和刻度文字
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);//画笔颜色
			paint.setTextSize(textSizs+8);
			// The three title characters share one x, two character widths left of the right edge.
			// They are spaced one text size (textSizs + 8) apart vertically, centred on the first
			// row's line.
			canvas.drawText("体", XLength-textSizs*1-textSizs, YScale-textSizs-8,paint);
			canvas.drawText("检", XLength-textSizs*1-textSizs, YScale,paint);
			canvas.drawText("率", XLength-textSizs*1-textSizs, YScale+textSizs+8,paint);
			//画Y轴上面对应的刻度
			for(j =2;j<=YDate.length+1;j++){
				//Y轴坐标刻度文字
				canvas.drawText(YDate[j-2],(XLength-textSizs*YDate[j-2].length())/2, YScale*(j+1)-YScale, paint);
			}
			        // Labels are centred assuming textSizs per character: a width of 90 gives
			        // textSizs 18, so "100%" starts at (90 - 72) / 2 = 9.
			        paint.setColor(Color.rgb(68, 157, 252));
			        
			    canvas.drawRect(0, YScale*10,XLength, YScale*11, paint);
	}

	@Override
	public void computeScroll() {
		// While a scroll is running, each frame moves to the scroller's position and invalidates
		// for the next.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

	
}
