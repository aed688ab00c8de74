/*
 * Draws a vertical scale whose seven labels come from a maximum and minimum passed to SetInfo. The
 * labels are stacked upward from 50 pixels above the bottom edge, with a gray line along the right
 * edge. Until SetInfo is called the label array holds zeros, so seven "0" labels are drawn.
 * Scrolling only takes effect through computeScroll while the scroller is running.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * 骨质疏松专家咨询建议静态图2
 *
 */
@SuppressLint("NewApi")
public class OsteoporosisStaticViews extends View {

	public int paintWidth = 5; 
	public int XScale, YScale,XLength,translation=35;
	public int YLength;
	private Scroller scroller;
	private int textSizs , YPoint;
	/**
	 * Label values from bottom (index 0) to top (index 6).
	 */
	private int [] YDate = new int[7];
	float minValue;
	float maxValue;
	float total;
	
	public OsteoporosisStaticViews(Context context, AttributeSet attrs){
		super(context, attrs);
		scroller = new Scroller(context);
	}
	public void SetInfo(float MaxValue,float MinValue) { 
//		MaxValue 最大值 MinValue 最小值
//		YDate 用来存放显示数据的数组（分成6个间隔，共7个刻度）
		this.maxValue = MaxValue;
		this.minValue = MinValue;
		// The range is cut into six equal steps. Labels are multiples of the step counted from 0,
		// not from the minimum. For max 120 and min 0 the step is 20, giving 0, 20, 40 ... 120.
		// Steps are cast to int, so fractional steps are truncated toward zero.
		this.total = (MaxValue-MinValue)/6;
		for(int i = 6 ; i>=0 ; i--){
			this.YDate[i] = (int) (total*i);
		}
	}
 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		XScale = getWidth() / 5 ;//横坐标每个间距
		YScale = getHeight() / 8;//纵坐标每个间距
		XLength = getWidth();//X轴长度
		YLength = getHeight();//Y轴长度
		textSizs=XLength/5;
		// The bottom label's baseline sits 50 pixels above the view's lower edge.
		YPoint=getHeight()-50;//数据Y轴坐标起点
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);// 不能填充 
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);//画笔颜色
		paint.setStrokeWidth(paintWidth);//画笔宽度
		paint.setStyle(Paint.Style.FILL);//设置实体
			
			//在右边缘画竖线
		    canvas.drawLine(XLength, 0 ,XLength, YScale*7,paint);

			//画Y轴刻度文字
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);//画笔颜色
			paint.setTextSize(textSizs+8);
			for(int i = 0;i < YDate.length;i++){
				// Each label rises one row from the previous one. With height 800, label 0 is at y
				// 750 and label 6 is at 750 - 600 = 150. The x position is the view's centre
				// shifted 28 pixels left.
				canvas.drawText(YDate[i]+"", getWidth()/2-28, YPoint-YScale*i, paint);
				}
			        paint.setColor(Color.rgb(68, 157, 252));
			    canvas.drawRect(0, YScale*10,XLength, YScale*11, paint);


	}
	
	 

	@Override
	public void computeScroll() {
		// Same frame loop as any Scroller animation: scroll to the current offset, then invalidate
		// until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

	
}
