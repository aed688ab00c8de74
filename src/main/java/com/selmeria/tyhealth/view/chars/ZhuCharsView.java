/*
 * Draws a horizontally scrollable bar chart with a text table beneath it. Each column is a quarter
 * of the view width. Every date whose flag is false supplies one bar per column, placed by
 * interpolating between the descending numeric Y labels, and one table row of text. On the first
 * draw the view animates to the right end of the content. After that, onTouchEvent drags it
 * sideways, on release the Scroller springs it back inside the bounds, and computeScroll applies
 * each animation step.
 */
package com.selmeria.tyhealth.view.chars;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.selmeria.tyhealth.entity.hut.XY;
import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZhuCharsView extends View {
	private String[] Y; // Y轴标品
	private String[] X; // X轴标品
	public int[] Data; // y轴数据
	public String[] XLabel;// x轴标品
	public String[] YLabel;
	public int XScale; // x 刻度长度
	public int YScale; // y 刻度长度
	public int YLength;
	public int XLength;
	public int paintWidth = 2;
	public int translation = 35;
	private int quxianY; // 画出曲线Y的位置
	private int XdengFen;
	private int YdengFen;
	private int tableCount;// 表格数
	private int textSizs;// 字体大小
	public boolean flag = true;
	private List<XYDate> dates = new ArrayList<XYDate>();

	private Scroller scroller;

	public ZhuCharsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setInfo(TestObj testObj) {

		// The counter is reset first; there is one table row for each date whose flag is false.
		this.tableCount = 0;
		this.X = testObj.getX();
		this.Y = testObj.getY();
		for (int i = 0; i < testObj.getDates().size(); i++) {
			if (testObj.getDates().get(i).isFlag() == false) {
				tableCount++;
			}
		}
		this.dates = testObj.getDates();
		invalidate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 如果没有数值数组，那么退出。
		if ((Y == null) || (X == null) || dates == null)
			return;
		
		quxianY = Y.length + 1;
		YdengFen = Y.length + 1 + tableCount;
		// With XdengFen fixed at 4, each column is a quarter of the width whatever X.length is,
		// and wider content is reached by scrolling. For example, an 800 px wide view gives XScale
		// = 200.
		XdengFen = 4;
		XScale = this.getWidth() / XdengFen;
		YScale = this.getHeight() / YdengFen;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs = YScale / 2;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		Log.i("PressureChartView", "XPoint:" + " " + " YPoint:" + " "
				+ " XLength:" + XLength + "  YLength:" + YLength);
		// X轴
		canvas.drawLine(-2 * XScale, YScale * (quxianY - 1), XScale
				* (X.length < 3 ? 3 : X.length), YScale * (quxianY - 1), paint);
		// 画说明文字
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs);
		
		// Dashed paint for the horizontal guide lines: 5 px dashes with 5 px gaps.
		Paint mPaint=new Paint();  
		mPaint.setARGB(255, 0, 0, 0);  
       mPaint.setStyle(Paint.Style.STROKE);  
      mPaint.setPathEffect(new DashPathEffect(new float[] {5,5,5,5}, 0));    
       Path path=new Path();  
	  
		
		paint.setColor(Color.BLACK);
		// X表格线
		if (tableCount > 0) {
			for (int i = 0; i <= tableCount; i++) {
				// The lines start at -2*XScale, so they also cover the area shown when the view is
				// dragged past its left edge.
				canvas.drawLine(-2 * XScale, YScale * (quxianY + i), XScale
						* X.length, YScale * (quxianY + i)-i, paint);
			}
		}

		// Y竖直线
		for (int i = 1; i <= X.length; i++) {
			canvas.drawLine(XScale * i, YScale * quxianY, XScale * i, YScale
					* YdengFen, paint);
		}

		//横线
		for(int i=2;i<quxianY-1;i++){
			// The guides lie on band boundaries from YScale*2 to YScale*(Y.length-1), between the
			// top label row and the axis.
			path.moveTo(-2*XScale, YScale*i);  
			path.lineTo(XScale*(X.length<3?3:X.length), YScale*i);  
	        canvas.drawPath(path, mPaint);  
		}
		
		
		
		// 画X轴上的文字
		for (int i = 0; i < X.length; i++) {
			// Labels stop at the first null or empty entry. Longer labels are cut to four
			// characters and centred in column i, using textSizs per character as the width.
			String string = X[i] == null ? "" : X[i];
			if (string.length() == 0) {
				break;
			}
			String x = string.length() <= 4 ? string : string.substring(0, 4);
			
			 canvas.drawText(x,XScale*i +(XScale - textSizs * (string.length() <= 4 ? string
						.length() : 4)) / 2, YScale * quxianY
						- (YScale - 15) / 2,paint);  

		}

		// 画表格内容
		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(this.textSizs);

		// count is the table row of the current unflagged date, separate from its index in dates.
		int count = 0;
		for (int i = 0; i < dates.size(); i++) {
			XYDate xyDate = dates.get(i);

			String[] string = xyDate.getXyDates();
			if (!xyDate.isFlag()) {
				String[] xyData = xyDate.getXyDate();
				List<XY> list = new ArrayList<XY>();
				// cols records the column of each matched point, so the original value text can be
				// printed beside its bar later.
				List<Integer> cols = new ArrayList<Integer>();
				for (int l = 0; l < xyData.length; l++) {
					String str = xyData[l] == null ? "" : xyData[l];
					if (str.length() == 0) {
						break;
					}
					// Values are read up to the first null or empty entry; non-numeric text makes
					// Float.parseFloat throw NumberFormatException.
					float tempData = Float.parseFloat(xyData[l]);
					XY oo = new XY();
					oo.setX(XScale / 2 + XScale * l);
					// Y labels must be numeric and descending: segment k runs from a = Y[k] at y =
					// YScale*(k+1) down to b = Y[k+1]. The lower bound is exclusive except in the
					// last segment, so a value equal to an inner label matches once. A value
					// outside Y[last]..Y[0] gets no point. Example: Y = 100,75,50,25,0, YScale =
					// 100, value 60 falls in k = 1, giving y = 200 + (100/25)*(75-60) = 260.
					for (int k = 0; k < Y.length - 1; k++) {
						float a = Float.parseFloat(Y[k]);
						float b = Float.parseFloat(Y[k + 1]);
						float aa = a - b;
						if (k == Y.length - 2) {
							if (tempData >= b && tempData <= a) {
								oo.setY(YScale * (k + 1) + (YScale / aa)
                                        * (a - tempData));
								list.add(oo);
								cols.add(l);
							}
						} else {
							if (tempData > b && tempData <= a) {
								oo.setY(YScale * (k + 1) + (YScale / aa)
                                        * (a - tempData));
								list.add(oo);
								cols.add(l);
							}
						}

					}

				}
				
				paint.setTextSize(this.textSizs-5);
                Paint p=new Paint(); 
				// The date at list index 1 is drawn red, left of the column centre. Every other
				// date is drawn green, right of it. Each bar is XScale/5 wide and reaches down to
				// the axis at YScale*Y.length.
				if(i==1){
					p.reset();
					 p.setColor(Color.rgb(255,0,0)); 
					paint.setColor(Color.rgb(255, 0, 0));
					for (int k = 0; k < list.size(); k++) {
						XY xy = list.get(k);
						 Path path1=new Path();  
						 path1.moveTo(xy.getX()-XScale/5, xy.getY());
						 path1.lineTo(xy.getX(), xy.getY());
						 path1.lineTo(xy.getX(), YScale*(quxianY-1));
						 path1.lineTo(xy.getX()-XScale/5,YScale*(quxianY-1));
						 path1.close();
						canvas.drawPath(path1,p);
					}

					for (int k = 0; k < list.size(); k++) {
						//画值
						XY xy = list.get(k);
						String temp=xyData[cols.get(k)];
						// The value text is shifted XScale/5 toward its own bar and sits 5 px
						// above the bar's top.
						canvas.drawText(temp+"%", XScale * cols.get(k) + (XScale- (this.textSizs-5)*2)/2 - XScale/5, xy.getY()-5, paint);
					}
					
					
				}else{
					p.reset();
					 p.setColor(Color.rgb(0,153,68)); 
					paint.setColor(Color.rgb(0,153,68));
					for (int k = 0; k < list.size(); k++) {
						XY xy = list.get(k);
						 
						 Path path1=new Path();  
						 path1.moveTo(xy.getX(),xy.getY());
						 path1.lineTo(xy.getX()+XScale/5, xy.getY());
						 path1.lineTo(xy.getX()+XScale/5, YScale*(quxianY-1));
						 path1.lineTo(xy.getX(), YScale*(quxianY-1));
						 path1.close();
						canvas.drawPath(path1,p);
					}
					
					for (int k = 0; k < list.size(); k++) {
						XY xy = list.get(k);
						String temp=xyData[cols.get(k)];
						canvas.drawText(temp+"%", XScale * cols.get(k) + (XScale- (this.textSizs-5)*2)/2 + XScale/5, xy.getY()-5, paint);
						}
				}
				
                paint.setTextSize(this.textSizs);
				// Row text fills table row count, one cell per column, and stops at the first null
				// or empty cell.
				for (int j = 0; j < string.length; j++) {
					String string_text = string[j] == null ? "" : string[j];
					if (string_text.length() == 0) {
						break;
					}
					canvas.drawText(string_text, XScale * j
							+ (XScale - textSizs * (string[j].length()/2)) / 2,
							YScale * (quxianY + 1 + count) - this.textSizs/2, paint);
				}
				count++;
			}

		}
		// flag makes the initial scroll run only once. Its target is the content end,
		// XScale*max(X.length, 4) + 25 minus the width; for example, 200*6 + 25 - 800 = 425. Every
		// pass also asks the parent not to intercept touches, so horizontal drags reach this view.
		if (flag) {
			int init_X = this.getScrollX();
			int init_Y = this.getScrollY();
			// 首次绘制时滚动到最右端
			scroller.startScroll(init_X, init_Y,
					XScale * (X.length < XdengFen ? XdengFen : X.length) +25
							- this.XLength - init_X, 0);
			invalidate();
			flag = false;
		}
		// 禁止父容器拦截触摸事件
		getParent().requestDisallowInterceptTouchEvent(true);

	}

	private float lastX, lastY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果没有数值数组，那么退出。
		if ((Y == null) || (X == null) || dates == null)
			return false;
		// Returning true on ACTION_DOWN makes this view receive the rest of the gesture, even
		// though MOVE and UP return false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("ACTION_DOWN");
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");
			float x = event.getX();
			float y = event.getY();
			// Finger motion is scaled by 1.2 and inverted, so dragging left raises the scroll
			// offset and the content follows the finger.
			int dx = (int) ((lastX - x) * 1.2);
			scrollBy(dx, 0);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			int X_up = getScrollX();
			int Y_up = getScrollY();
			// Released past the left edge: animate back to offset 0.
			if (X_up < 0) {
				scroller.startScroll(X_up, Y_up, -X_up, 0);
				invalidate();
				break;
			}
			// Released past XScale*X.length + 25 - width: animate to the same end position used by
			// the initial scroll.
			if (X_up > XScale * X.length+25 - this.XLength) {
				scroller.startScroll(
						X_up,
						Y_up,
						XScale * (X.length < XdengFen ? XdengFen : X.length)
								+25
								- this.XLength - X_up, 0);
				invalidate();

			}
			break;

		}
		return false;
	}

	@Override
	public void computeScroll() {
		// Advances the Scroller animations started in onDraw and on ACTION_UP, redrawing until
		// they finish.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
