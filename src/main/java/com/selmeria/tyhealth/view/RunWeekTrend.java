/*
 * Plots one value per column as a sideways-scrolling line chart with text labels below, and shows
 * the entries of a tapped point in three TextViews. setInfo saves the data and the row span and
 * requests a redraw. onDraw sizes the grid from the view, rebuilds ssyList and, once, animates to
 * the right end; onTouchEvent scrolls, clamps and hit-tests against that list, and computeScroll
 * advances the Scroller. onDraw must run before a tap, as the touch handler reads ssyList.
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

@SuppressLint("NewApi")
public class RunWeekTrend extends View{
	//坐标轴
    public int XScale = 0;//X坐标刻度
    public int YScale = 0;//Y坐标刻度
    
    public int XLength = 0;//X轴的长度
    public int YLength = 0;//Y轴的长度
    public String[] XLabel;//X坐标刻度的文字内容
    public String[] YLabel;//Y坐标刻度的文字内容
    public int[] Data;//表格数据
    
    public int paintWidth=2;//画笔宽度
    public int translation=35;//Y轴文字与Y轴距离 
    private int textSizs;
    
    float total;

    private Scroller scroller;
    public boolean flag = true;
    
    private String[]  XmDate={"05/16","05/15","05/14","05/13"};  //时间x轴
	private String[]  SgtzDate={"04","60","28","98"};  //步数Y轴
	private String[] useEnergy;
	private String[] totalDistance;
	
	float maxValue;
	float minValue;
	private TextView run_hot;
	private TextView run_juli;
	private TextView run_bushu;
	/**
	 * Points built by the latest onDraw, one per plotted value; null before the first draw.
	 */
	List<XY> ssyList;
	
	public RunWeekTrend(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}
	public void setInfo(String[] xTime,String[] totalSteps,String[] totalDistance,float maxValue,float minValue,String[] useEnergy,TextView run_hot,TextView run_juli,TextView run_bushu){
		this.XmDate =xTime;
		this.SgtzDate =totalSteps;
		this.maxValue = maxValue;
		this.minValue =minValue;
		this.useEnergy =useEnergy;
		this.totalDistance =totalDistance;
		this.run_hot =run_hot;
		this.run_juli =run_juli;
		this.run_bushu =run_bushu;
		// One sixth of the range is one grid row; for example max 900 and min 300 give 100.
		total =(maxValue - minValue)/6;
			
		// The redraw rebuilds ssyList with the new scale.
		this.invalidate();
	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");
		// 初始化X,Y坐标轴刻度和长度
		XScale = this.getWidth()/4;
		// Four columns across and eight rows down fill the view: a 480 x 640 view gives XScale 120
		// and YScale 80, and textSizs 30 makes text size 20.
		YScale = this.getHeight()/8;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs=XScale/4;
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);//设置颜色
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);  

		Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength + "  YLength:" + YLength);
		// Only the arrays are checked, so a grid and labels appear before setInfo; total is still
		// 0 then and no point is added.
		if(XmDate==null || SgtzDate==null){
			return;
		}
		canvas.drawLine(-XScale*2,  YScale*7, (XmDate.length<3?3:XmDate.length)*XScale,YScale*7, paint);//X轴
       
       
		//计算步数折线各点坐标
        paint.setStrokeWidth(1);  
		paint.setColor(Color.BLACK);  
		paint.setColor(Color.BLUE);
       
		paint.setTextSize(textSizs-10);
		ssyList =new ArrayList<XY>();
		for(int i=0;i<SgtzDate.length;i++)
        { 
			Float ssy = null;
            
			if(SgtzDate[i] == null || "".equals(SgtzDate[i])?true:false) break;
			ssy = Float.parseFloat(SgtzDate[i]);
			XY ssyXy =new XY();
			// Column centre; the tap handler turns this x back into the index i.
			ssyXy.setX(XScale/2+i*XScale);
			// The chain maps a value linearly to y = YScale*(7 - ssy/total), one band per branch:
			// with total 100 and YScale 80, 450 lies in (400, 500] and gives 2*80 + 0.8*(500 -
			// 450) = 200. Values not above 0 or over 7*total are skipped, leaving gaps in ssyList
			// but not shifting later x values.
			if(ssy > total*6  && ssy <= total*7){
				ssyXy.setY((1-1)*YScale+(YScale/(total))*(total*7 - ssy));
				ssyList.add(ssyXy);
			}
			else if(ssy > total*5 && ssy<= total*6){
				ssyXy.setY((2-1)*YScale+(YScale/(total))*(total*6 - ssy));
				ssyList.add(ssyXy);
			}
			else if(ssy > total*4 && ssy<= total*5){
				ssyXy.setY((3-1)*YScale+(YScale/(total))*(total*5 - ssy));
				ssyList.add(ssyXy);
			}
			else if(ssy > total*3 && ssy<= total*4){
				ssyXy.setY((4-1)*YScale+(YScale/(total))*(total*4 - ssy));
				ssyList.add(ssyXy);
			}
			else if(ssy > total*2 && ssy<= total*3){
				ssyXy.setY((5-1)*YScale+(YScale/(total))*(total*3 - ssy));
				ssyList.add(ssyXy);
			}
			else if(ssy > total && ssy<= total*2){
				ssyXy.setY((6-1)*YScale+(YScale/(total))*(total*2 - ssy));
				ssyList.add(ssyXy);
			}
			else if(ssy > 0 && ssy<= total){
				ssyXy.setY((7-1)*YScale+(YScale/(total))*(total - ssy));
				ssyList.add(ssyXy);
			}
        }
		//画虚线
		Paint mPaint = new Paint();    
        mPaint.setARGB(255, 00, 00, 00);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5,5,5,5}, 0));    
        Path p = new Path();        
        for(int i=0;i<XmDate.length;i++){
        	 // One dashed vertical per label column, through the point centres, from the top down
        	 // to the axis.
        	 canvas.drawLine(XScale/2+i*XScale, 0,XScale/2+i*XScale,YScale*7, mPaint);
        }
       
        // Rows 1 to 6 of dashes mark the band edges; they span at least three columns.
        for(int i=1;i<7;i++){
        	p.moveTo(-XScale*2, i*YScale);
        	p.lineTo((XmDate.length<3?3:XmDate.length)*XScale, i*YScale);
        	canvas.drawPath(p, mPaint);
       	
        }
        paint.setColor(Color.BLACK);  
        //画X轴文字
        for(int i=0;i<XmDate.length;i++)
        { 
        	String p_x = null;
            if(XmDate[i] == null || "".equals(XmDate[i])?true:false) break;
            else p_x = XmDate[i];
            
            // x centres a label about 2*textSizs wide in its column; y puts it in the label row
            // below the axis.
            canvas.drawText(p_x,i*XScale+ (XScale-(textSizs*2))/2, 8*YScale-(YScale-15)/2, paint);
        }
        
        
        paint.setStrokeWidth(paintWidth);
   	 	paint.setTextSize(textSizs-10);
	 	paint.setColor(Color.rgb(0, 153, 68));
        
        // Joins each point to the next; the TextViews take the index 0 entries only when at least
        // two points exist.
        for(int i=0;i<ssyList.size()-1;i++){
        	run_hot.setText(useEnergy[0]);
      	    run_juli.setText(totalDistance[0]);
      	    run_bushu.setText(SgtzDate[0]);
        	XY ssy1 = ssyList.get(i);
    	    XY ssy2 = ssyList.get(i+1);
    	    canvas.drawLine(ssy1.getX(), ssy1.getY(), ssy2.getX(), ssy2.getY(),paint);         	
        } 
        // Decoded on each draw; the marker is centred by subtracting half its width from both
        // coordinates.
        Bitmap ssyImg = BitmapFactory.decodeResource(this.getResources(), R.drawable.lv);
        Float ssys = (float) (ssyImg.getWidth()/2);
        
        for(int i=0;i<ssyList.size();i++){
        	XY ssyXy = ssyList.get(i);
        	canvas.drawBitmap(ssyImg, ssyXy.getX()-ssys, ssyXy.getY()-ssys, paint);
	    	
        }
        
        if(flag){
	        int startX;
	        int startY;
	        startX  = getScrollX();
	        startY  = getScrollY();
	        // Target is the right end of the content plus 25 px: seven columns at XScale 120 in a
	        // 480 px view give 840 + 25 - 480 = 385.
	        scroller.startScroll(startX, startY, XScale*(XmDate.length<3?3:XmDate.length)+25-XLength-startX, 0);
	        invalidate();
        	flag =false;
        }
        // Asks parents not to intercept this touch stream, so horizontal drags stay with this
        // view.
        getParent().requestDisallowInterceptTouchEvent(true); 
        
	}
	
	//记录上次触屏位置的X坐标
	private float lastX;
	private float lastY;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(XmDate==null || SgtzDate==null){
			// With no arrays the touch is not consumed.
			return false;
		} else{
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					System.out.println("ACTION_DOWN");
					lastX = event.getX();
					lastY = event.getY();
					
					float x1 =event.getX()+getScrollX();                      // 被按下的坐标  
		            float y1 = event.getY();
		            // Hit box of 50 px each way, first match wins. useEnergy and totalDistance are
		            // read at the tapped point's column.
		            int err =50;
					for(int i=0;i<ssyList.size();i++){
						XY ssyp = ssyList.get(i);
							if(ssyp.x>=x1-err && ssyp.x <=x1+err && ssyp.y>=y1-err && ssyp.y<=y1+err){
								Log.i("qqqq", y1+"");
								// With XScale 120, a point at x 300 gives round(240/120) = 2, its
								// column in onDraw.
								int day = (int) Math.round((ssyp.x - XScale/2) / (float) XScale);
								run_hot.setText(useEnergy[day]);
								run_juli.setText(totalDistance[day]);
								run_bushu.setText(SgtzDate[day]);
								return true;
							}
					}
	                // Consuming DOWN even on a miss keeps the rest of the gesture coming here.
	                return true;
				}
				case MotionEvent.ACTION_MOVE: {
					System.out.println("ACTION_MOVE");
					// 本次触屏的X,Y坐标值
					float thisPosX = event.getX();
					// Horizontal drag is scaled by 1.2: moving 20 px right lowers scrollX by 24.
					float thisPosY = event.getY();
					// 以本次触屏位置和上一次触屏位置的X坐标差作为坐标系平移的依据
					scrollBy((int) ((lastX - thisPosX)*1.2), 0);
					
					lastX = thisPosX;// 更新lastX的值
					lastY = thisPosY;//更新lastY的值
					
					// MOVE passes on to super.onTouchEvent after scrolling.
					break;
				}
				case MotionEvent.ACTION_UP:{
					int nowX = getScrollX();
					int nowY = getScrollY();
					// Let go past the left edge, scrollX animates back to 0; past the right limit,
					// it animates to the end used by the first draw.
					if(nowX<0){
						scroller.startScroll(nowX,  nowY, -nowX, 0);
						invalidate();
					}else if(nowX>XScale*XmDate.length+25-XLength){
						 scroller
			                .startScroll(nowX, nowY, XScale*(XmDate.length<3?3:XmDate.length)+25-XLength-nowX, 0);
		            invalidate();
					}
				break;	
				}
				
		}
		}
		return super.onTouchEvent(event);

	}
	/**************************效果相关************************************/
	@Override  
	 public void computeScroll(){  
		 // Runs on each draw pass; while the Scroller has offset left it scrolls there and
		 // invalidates for another frame, otherwise it defers to View.
		 if(scroller.computeScrollOffset()){  
			 scrollTo(scroller.getCurrX(), scroller.getCurrY());  
			 invalidate();  
		 }else{
		 super.computeScroll();
     }
 }
}
