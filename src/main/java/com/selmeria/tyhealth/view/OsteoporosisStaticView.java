/*
 * Draws the fixed left-hand scale for a 0 to 120 chart. It paints a gray line along the right edge
 * and the labels 120 down to 0, one per row. Rows are recomputed from the view's size on every
 * draw. The scroller only moves the view in computeScroll, and only while a scroll started on it
 * is still running.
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
 * 骨质疏松专家咨询建议静态图
 *
 */

@SuppressLint("NewApi")
public class OsteoporosisStaticView extends View {

	public int paintWidth = 5; 
	private Scroller scroller;
	public int XScale, YScale,XLength,translation=35;
	public String[] XLabel, YLabel;
	public int[] Data;
	public int YLength;
	/**
	 * Seven labels, listed top to bottom; label k (from 0) is drawn at y = YScale*(k+1), so 120
	 * sits at YScale and 0 at YScale*7.
	 */
	private String [] YDate={"120","100","80","60","40","20","0"};	
	private int textSizs;
	public OsteoporosisStaticView(Context context, AttributeSet attrs){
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
		// The height is split into eight rows; a height of 800 gives rows 100 pixels tall.
		XScale = getWidth() / 3 ;//横坐标每个间距
		YScale = getHeight() / 8;//纵坐标每个间距
		XLength = getWidth();//X轴长度
		YLength = getHeight();//Y轴长度
		// A fifth of the width serves both as the base text size and as the estimated width of one
		// character when centering labels.
		textSizs=XLength/5;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);// 不能填充 
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);//画笔颜色
		paint.setStrokeWidth(paintWidth);//画笔宽度
		paint.setStyle(Paint.Style.FILL);//设置实体
		System.out.println("XPoint: "+" YPoint: "+" XLength:"+XLength+"  YLength:"+YLength);
			
			//在右边缘画竖线
		    canvas.drawLine(XLength, YScale ,XLength, YScale*7,paint);

			//Y轴刻度文字样式
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);//画笔颜色
			// Centering assumes each character is textSizs wide: a width of 100 gives textSizs 20,
			// so "120" starts at x = (100 - 60) / 2 = 20.
			paint.setTextSize(textSizs+8);
			//画Y轴上面对应的刻度
			for(int i =1;i<=YDate.length;i++){
				//Y轴坐标刻度文字
		        canvas.drawText(YDate[i-1],(XLength-textSizs*YDate[i-1].length())/2, YScale*(i+1)-YScale, paint);
		}
			        paint.setColor(Color.rgb(68, 157, 252));
				
			    canvas.drawRect(0, YScale*10,XLength, YScale*11, paint);
	}

	@Override
	public void computeScroll() {
		// While the scroller is animating, each frame jumps to its current position and
		// invalidates to request the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

	
}
