/*
 * Draws a scrollable line chart of readings, one column per time point. setInfo supplies the
 * values, the dates shown above the grid and the times shown below it. onDraw maps each value into
 * a grid of 20-unit rows and joins the mapped points with a green line. It marks each point with a
 * bitmap. On its first draw it starts an animated scroll toward the right end. Touch drags then
 * scroll horizontally, and on release the view springs back inside its bounds. Both onDraw and
 * onTouchEvent stop early when the times or values are null.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

/**
 * 骨质疏松专家咨询建议折线图
 *
 */

@SuppressLint("NewApi")
public class OsteoporosisView extends View {

	public int paintWidth = 2; 
	private Scroller scroller;
	/**
	 * XScale is one column width (a quarter of the view) and YScale one of eight rows. onDraw
	 * refreshes both, and onTouchEvent reads them for its bounds.
	 */
	public int XScale, YScale,XLength,translation=35,YLength;
	private int textSizs ;
	private float lastY,lastX;
	/**
	 * True until the first draw has started the initial scroll to the right end.
	 */
	public boolean flag=true;
	/**
	 * Defaults for times, values and dates, used until setInfo replaces them.
	 */
	private String [] XmDate={"9:00", "16:30", "10:30","10:30"};
	private String [] GzssDate={"40","60","88","68"};
	private String [] xnDate={"07.10","07.10","07.11","07.12"};
	public String[] XLabel, YLabel;
	public int[] Data;
	public OsteoporosisView(Context context, AttributeSet attrs){
		super(context, attrs);
		scroller = new Scroller(context);
	}
	public void setInfo(String[] XmDate,String[] GzssDate,String[] xnDate){
		this.XmDate=XmDate;
		this.GzssDate=GzssDate;
		this.xnDate=xnDate;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		XScale = getWidth() / 4 ;//横坐标每个间距
		YScale = getHeight() / 8;//纵坐标每个间距
		XLength = getWidth();//X轴长度
		YLength = getHeight();//Y轴长度
		// Text size comes from a quarter of a column, minus 10 when applied.
		textSizs=XScale/4;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);// 不能填充 
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);//画笔颜色
		paint.setStrokeWidth(paintWidth);//画笔宽度
		paint.setStyle(Paint.Style.FILL);//设置实体
		Log.i("PressureChartView", "XPoint: "+" YPoint: "+" XLength:"+XLength+"  YLength:"+YLength);
		
		// With no times or values only the gray paint is prepared and nothing is drawn.
		if(XmDate == null || GzssDate==null){
			return;
		}
		
		//画X轴
		canvas.drawLine(-2*XScale, YScale*7 ,(XmDate.length<3?3:XmDate.length)*XScale, YScale*7,paint);
		//画X轴上面的文字
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);//画笔颜色
		paint.setColor(Color.BLUE);
		paint.setTextSize(textSizs-10);
		
		List<XY> ssyList=new ArrayList<XY>();
		int i,j;
		// Walks the values in order and stops at the first null or empty entry. A non-numeric
		// entry makes parseFloat throw NumberFormatException.
		for(i=0; i<GzssDate.length; i++){ //有几个时间点，就循环几次
			if((GzssDate[i]==null?"":GzssDate[i]).length()==0)
				break;
			float ssy=Float.parseFloat(GzssDate[i]);//折线的y坐标
			XY obj=new XY();
			// Points sit at column centres: with XScale 100, point i is at x = 50 + 100*i.
			obj.setX(XScale/2+XScale*i);
			// Each 20-unit band is one YScale tall, from 120 at YScale down to 0 at YScale*7.
			// YScale/20 is float division: height 800 gives YScale 100 and factor 5, so 88 lands
			// at 200 + 5*12 = 260. Values at or below 0 or above 120 get no point, and the line
			// joins their neighbours.
			if(ssy>100 && ssy<=120){
				//每格代表20，按低于格子上限的差值乘以格高的二十分之一计算
				obj.setY(YScale*1+(YScale/20f)*(120-ssy));
				ssyList.add(obj);
			}else if(ssy> 80 && ssy<= 100){
				obj.setY(YScale*2+(YScale/20f)*(100-ssy));
				ssyList.add(obj);
			}else if(ssy> 60 && ssy <=80){
				obj.setY(YScale*3+(YScale/20f)*(80-ssy));
				ssyList.add(obj);
			}
			else if(ssy>40 && ssy<=60){
				obj.setY(YScale*4+(YScale/20f)*(60-ssy));
				ssyList.add(obj);
			}
			else if(ssy>20 && ssy <=40){
				obj.setY(YScale*5+(YScale/20f)*(40-ssy));
				ssyList.add(obj);
			}
			else if(ssy> 0 && ssy<= 20){
				obj.setY(YScale*6+(YScale/20f)*(20-ssy));
				ssyList.add(obj);
			}
		}
		
		Paint mPaint = new Paint();//创建画笔
		mPaint.setARGB(255, 0, 0, 0);
      	mPaint.setStyle(Paint.Style.STROKE);
      	// Dashes alternate 5 pixels drawn and 5 pixels blank.
      	PathEffect effects = new DashPathEffect(new float[]{5,5,5,5},0);//虚线：5像素实线，5像素空白
      	mPaint.setPathEffect(effects);
      	Path path = new Path();
      	//画竖线
        //for循环画出所有刻度线
		for(i = 0;i < XmDate.length ; i++){
	      	// One dashed vertical line per time label, from the top row (YScale) down to the X
	      	// axis (YScale*7).
	      	canvas.drawLine(XScale/2+XScale*i,YScale, XScale/2+XScale*i, YScale*7, mPaint);
		}
      //画横线
        //for循环画出所有刻度线
		for(i = 2;i < 7 ; i++){
		    // The path keeps every earlier segment, so each drawPath call redraws all rows added
		    // so far along with the new one.
		    path.moveTo(-2*XScale, YScale*i);
	      	// The grid reaches at least three columns to the right, and starts two columns left of
	      	// the origin to cover any leftward scroll.
	      	path.lineTo((XmDate.length<3?3:XmDate.length)*XScale, YScale*i);
	      	//画这条线
	      	canvas.drawPath(path, mPaint);
		}
		paint.setColor(Color.BLACK);
		// Dates sit in the top row, vertically centred by (YScale - 30) / 2; every entry is drawn,
		// with no stop at blanks.
		for(i=0;i<xnDate.length;i++){
			//X轴坐标刻度文字
			canvas.drawText(xnDate[i],XScale*i+(XScale-textSizs*2)/2,YScale*1-(YScale-30)/2,paint);
		}
		// Times sit in the bottom row below the axis; drawing stops at the first null or empty
		// time.
		for(i=0;i<XmDate.length; i++){ //有几个时间点，就循环几次
			if((XmDate[i]==null?"":XmDate[i]).length()==0)
				break;
			canvas.drawText(XmDate[i],XScale*i+(XScale-textSizs*2)/2,YScale*8-(YScale-15)/2,paint);
		}
		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs-10);
		paint.setColor(Color.rgb(0,153, 68));
		//将各点以线连接
		for(j=0;j<ssyList.size()-1; j++ ){
			XY obj1=ssyList.get(j);
			XY obj2=ssyList.get(j+1);
			// Consecutive points are joined, so n plotted values give n - 1 segments.
			canvas.drawLine(obj1.getX(), obj1.getY(), obj2.getX(), obj2.getY(), paint);
		}
		//在各线的点上画小点
		Bitmap ssyBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.lv);
		// The marker bitmap is decoded on every draw and is offset by half its width on both axes,
		// so it centres on the point when it is square.
		float ssyImg=ssyBitmap.getWidth()/2;
		for(j=0;j<ssyList.size(); j++ ){
			XY obj1=ssyList.get(j);
			canvas.drawBitmap(ssyBitmap, obj1.getX()-ssyImg, obj1.getY()-ssyImg, paint);
		}
		
		if (flag) {
			int startX = getScrollX();
			// The target scrollX is XScale * max(count, 3) + 25 - XLength. With width 400 and five
			// times this is 500 + 25 - 400 = 125, which leaves the last column in view.
			scroller.startScroll(startX, getScrollY(), XScale
					* (XmDate.length<3?3:XmDate.length) + 25- XLength - startX  , 0); 
					invalidate();
					flag = false;
		}
		  // Asks the parent on every draw not to intercept touches, so horizontal drags reach this
		  // view.
		  super.getParent().requestDisallowInterceptTouchEvent(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (XmDate == null || GzssDate == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();
			// Returning true on down is what makes the later move and up events arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");
			float mx = event.getX();
			float my = event.getY();
			// Dragging the finger left gives a positive dx, which moves the content left. The 1.2
			// factor makes the content move slightly faster than the finger.
			int dx = (int) ((lastX - mx) * 1.2);
			scrollBy(dx, 0);
			lastX = mx;
			lastY = my;
			break;
		case MotionEvent.ACTION_UP:
			int startX = getScrollX();
			int startY = getScrollY();
			// If the view was pulled past the left edge, it animates back to scrollX 0.
			if (startX < 0) {
				scroller.startScroll(startX, startY, -startX, 0);
				invalidate();
				break;
			}
			// The overshoot test uses the plain time count, while the target uses at least three
			// columns. For counts below three these two bounds differ.
			if (startX > XScale * XmDate.length +25 - XLength) {
				scroller.startScroll(startX, startY, XScale
						* (XmDate.length >3 ? XmDate.length : 3) + 25 - XLength - startX, 0);
				invalidate();
			}
			break;
		}
		return super.onTouchEvent(event);
	} 

	@Override
	public void computeScroll() {
		// Each animation frame applies the scroller's position and invalidates, until
		// computeScrollOffset reports the scroll finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

	

}
