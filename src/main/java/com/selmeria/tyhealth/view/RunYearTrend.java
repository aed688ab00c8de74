/*
 * Draws a horizontally scrollable line chart with one value per column, and shows the entries for
 * a tapped point in three text views. setInfo stores the label and value arrays and the views, and
 * derives the band height. onDraw recomputes the grid from the view size, turns each value into a
 * point in ssyList, and draws the grid, labels, lines and markers; on the first draw it also
 * starts a scroll to the right end. onTouchEvent hit-tests taps against ssyList and drags the
 * content, while computeScroll steps the Scroller until it finishes.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") public class RunYearTrend extends View {
	public int[] Data;
	public String[] XLabel;
	public String[] YLabel;
	public int XLength;
	public int YLength;
	public int XScale;
	public int YScale;
	public int paintWidth = 2;
	public int translation = 35;
	/**
	 * While true, the next onDraw starts one animated scroll to the right end of the content and
	 * then clears it.
	 */
	public boolean flag = true;
	private float lastX;
	private float lastY;
	private Scroller scroller;
	private String[] useEnergy;
	private String[] totalDistance;
	private TextView run_hot;
	private TextView run_juli;
	private TextView run_bushu;
	
	float minValue,maxValue,total;
	
	private int textSizs;
	
	private String[] XmDate  = {"05/16","05/15","05/14","05/13"};
	private String[] SgtzDate = {"04","60","28","98"};
	/**
	 * Plotted points in content coordinates, rebuilt on every onDraw and read by onTouchEvent for
	 * hit-testing.
	 */
	List<XY> ssyList ;
	
	public RunYearTrend(Context context, AttributeSet attr) {
		super(context, attr);
		scroller = new Scroller(context);
	}
	/**
	 * Arrays are indexed by column: start_xlist gives the labels, a the plotted values, and e and
	 * b the texts shown for a tapped point, so e and b need at least as many entries as a.
	 */
	public void setInfo(String[] start_xlist,String[] a,String[] b,float c,float d,String[]e,TextView run_hot,TextView run_juli,TextView run_bushu){
		this.XmDate = start_xlist;
		this.SgtzDate = a;
		this.maxValue = c;
		this.minValue = d;
		this.useEnergy = e;
		this.totalDistance = b;
		this.run_hot = run_hot;
		this.run_juli = run_juli;
		this.run_bushu = run_bushu;
		
		// Six bands span the range, one per grid row; with c of 60 and d of 0, total is 10.
		total = (maxValue - minValue)/6;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Four columns fit the width and eight rows the height; rows 0 to 6 hold the plot and row
		// 7 the date labels.
		this.XScale = this.getWidth() / 4;
		this.YScale = this.getHeight() / 8;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs = XScale/4;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true); // 消除锯齿
		paint.setColor(Color.GRAY); // 设置画笔颜色
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength+ "  YLength:" + YLength);
		if(XmDate == null || SgtzDate == null) return;
		
		// The axis starts two columns left of the origin and runs to the content end, which is at
		// least three columns wide even with fewer dates.
		canvas.drawLine(-(XScale*2), (YScale * 7),(XScale *((XmDate.length < 3)?3:XmDate.length) ), (YScale * 7), paint);
		
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setColor(Color.BLUE);
		paint.setTextSize(textSizs-10);
		ssyList = new ArrayList<XY>();
		// Stops at the first null or empty value, so no later value is plotted.
		for (int i = 0; i < SgtzDate.length; i++) {
			String temp = (SgtzDate[i] == null)?"":SgtzDate[i];
			if(temp.length() == 0)break;
			float data = Float.parseFloat(SgtzDate[i]);
			XY p1 = new XY();
			// Centres the point in column i; with XScale 100, i = 2 gives x = 250.
			p1.setX((XScale/2)+(XScale * (i )));
			// Each band covers one total of value and one YScale of height, measured down from the
			// top. With total 10, YScale 100 and a value of 25, the value falls in (20, 30], so y
			// = 400 + 10 * (30 - 25) = 450. Values at or below zero or above seven totals get no
			// point.
			if(data > total*6 && data <= total*7){
				p1.setY(YScale*0 + (YScale/total *(total*7 - data)));
				ssyList.add(p1);
			}else if(data > total*5 && data <= total*6){
				p1.setY((YScale*1) + (YScale/total *(total*6 - data)));
				ssyList.add(p1);
			}else if(data > total*4 && data <= total*5){
				p1.setY((YScale*2) + (YScale/total *(total*5 - data)));
				ssyList.add(p1);
			}else if(data > total*3 && data <= total*4){
				p1.setY((YScale*3) + (YScale/total *(total*4 - data)));
				ssyList.add(p1);
			}else if(data > total*2 && data <= total*3){
				p1.setY((YScale*4) + (YScale/total *(total*3 - data)));
				ssyList.add(p1);
			}else if(data > total && data <= total*2){
				p1.setY((YScale*5) + (YScale/total *(total*2 - data)));
				ssyList.add(p1);
			}else if(data > 0 && data <= total ){
				p1.setY((YScale*6) + (YScale/total *(total - data)));
				ssyList.add(p1);
			}
	
		}
		/* 画短线 */
		Paint mPaint = new Paint();
		mPaint.setARGB(255, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0);
		mPaint.setPathEffect(effects);
		Path path = new Path();
		for (int i = 0; i < XmDate.length; i++) {
			canvas.drawLine(XScale/2+(XScale*i), 0, XScale/2+(XScale*i), (YScale * 7), mPaint);
		
		}
		for (int i = 1; i < 7; i++) {
			path.moveTo(-(XScale*2), (YScale * i));
			path.lineTo(XScale *((XmDate.length < 3)?3:XmDate.length), (YScale * i));
			canvas.drawPath(path, mPaint);
		}
		paint.setColor(Color.BLACK);
		for (int i = 0; i < XmDate.length; i++) {
			String temp = (XmDate[i] == null)?"":XmDate[i];
			if(temp.length() == 0)break;
			// With textSizs a quarter of XScale, each label starts a quarter column in and sits in
			// the bottom row.
			canvas.drawText(XmDate[i], XScale *(i)+((XScale - (textSizs* 2))/2), (YScale * 8 - (YScale-15 )/2),  paint);
		}
		
		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs-10);

		paint.setColor(Color.rgb(0, 153, 68));
		
		// Joins consecutive points only, so fewer than two points draws no line; the texts start
		// with the first column's entries.
		for (int i = 0; i < ssyList.size()-1; i++) {
			run_hot.setText(useEnergy[0]);
			run_juli.setText(totalDistance[0]);
			run_bushu.setText(SgtzDate[0]);
			XY xy1 = ssyList.get(i);
			XY xy2 = ssyList.get(i+1);
			canvas.drawLine(xy1.getX(), xy1.getY(), xy2.getX(), xy2.getY(), paint);

		}
		// 加载资源图片
				Bitmap ssyBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.lv);
				// 每个圆点的半径
				float mValueRadius = ssyBitmap.getWidth() / 2;
				// 画每个圆点
				for (int i = 0; i < ssyList.size(); i++) {
					XY p = ssyList.get(i);
					// Offsetting by half the bitmap width centres each marker on its point.
					canvas.drawBitmap(ssyBitmap,
							p.getX() - mValueRadius,
							p.getY() - mValueRadius, paint);
				}
		if (flag) {
			int startX = getScrollX();
			int startY = getScrollY();
			// Scrolls so the content's right edge, 25 px past the last column, meets the view's
			// right edge; with width 400, XScale 100 and ten dates, the target is 625.
			scroller.startScroll(
							startX,
							startY,
							(XScale *((XmDate.length < 3)?3:XmDate.length) + 25- XLength- getScrollX()),
							0);
			invalidate(); // 这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果
			flag = false;
		}
		
		this.getParent().requestDisallowInterceptTouchEvent(true);
		
	}


	public boolean onTouchEvent(MotionEvent event) {
		if(XmDate == null || SgtzDate == null) return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();
			/* 判断点是否在有效范围内 */
			float x = event.getX() + getScrollX();
			float y = event.getY();
			int xscale = 50;
			int yscale = 50 ;
			// A tap within 50 px of a point shows that point's entries. The array index is taken
			// from the point's column.
			for(int i = 0;i < ssyList.size();i ++){
				XY p = ssyList.get(i);
				if (x >= p.x - xscale && x <= (p.x + xscale) && y >= p.y - yscale && y <= p.y + yscale) {
					Log.i("qqqq",y+"");
					// Inverts the x formula from onDraw: x of 250 with XScale 100 gives index 2.
					int idx = (int) Math.round((p.getX() - XScale/2) / (float) XScale);
				
					run_hot.setText(useEnergy[idx]);
					run_juli.setText(totalDistance[idx]);
					run_bushu.setText(SgtzDate[idx]);
					
					return true;
				}

			}
			// Consuming the down event even on a miss lets the later move and up events arrive
			// here.
			return true;

		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");
			float X = event.getX();
			float Y = event.getY();
			// Dragging left raises the scroll offset at 1.2 times finger speed; lastX is updated
			// each step so the next delta is incremental.
			scrollBy((int) ((lastX - X) * 1.2),0);
			lastX = X;
			lastY = Y;
			break;
		case MotionEvent.ACTION_UP:
			int startX1 = getScrollX();
			int startY = getScrollY();
			// On release, a scroll past either end springs back: to 0 on the left, or to the right
			// limit used in onDraw.
			if (startX1 < 0) {
				scroller.startScroll(
								startX1,
								startY,
								-startX1,
								0);
				invalidate();
				break;
			} 
			if (startX1 > (XScale * XmDate.length + 25- XLength)) {
				scroller.startScroll(
								startX1,
								startY,
								XScale *((XmDate.length < 3)?3:XmDate.length) + 25- XLength - startX1,
								0);
				invalidate();

			}
			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	 @Override
     public void computeScroll() {   // 重写computeScroll()方法
         // Each frame moves to the Scroller's current position and requests another frame until
         // the animation ends.
         if (scroller.computeScrollOffset()) {  // 先判断scroller滚动是否完成
             scrollTo(
            		 	scroller.getCurrX(),
                     	scroller.getCurrY());  //设置mScrollX, mScrollY为当前的scrollX, scrollY
             invalidate();  // 这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果
         } else {
        	 super.computeScroll();
         }
     }
}
