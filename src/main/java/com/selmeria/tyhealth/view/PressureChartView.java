/*
 * Draws a horizontally scrollable chart of three numeric series, with a value table underneath,
 * into a view three columns wide and thirteen rows tall. setInfo supplies five parallel string
 * arrays indexed by column and triggers a redraw. onDraw turns each series into screen points,
 * then paints shaded areas, connecting lines, icons and the numbers. The first draw with data
 * starts an animated scroll to the right end. onTouchEvent drags the content and springs it back
 * inside its limits on release, and computeScroll steps the shared Scroller.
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

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PressureChartView extends View {
	
	public PressureChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The one Scroller is shared by onDraw, onTouchEvent and computeScroll, so a new
		// startScroll replaces any animation still running.
		scroller = new Scroller(context);
	}
	
	/**
	 * Index i of every data array belongs to column i, whose left edge is at XScale*i.
	 */
	private String[] XmDate;
	private String[] XhDate;
	private String[] SsyDate;
	private String[] SzyDate;
	private String[] XlDate;
	private String[] YDate;
    public String[] XLabel; 
    public int XLength; 
    /**
     * Column width, recomputed on every draw as width/3, so exactly three columns fill the visible
     * area and the rest is reached by scrolling.
     */
    public int XScale;
    public String[] YLabel; 
    public int YLength; 
    /**
     * Row height, recomputed on every draw as height/13. Rows 1 to 9 hold the plot and rows 10 to
     * 13 hold the table.
     */
    public int YScale; 
    public int[] Data; 
    public int paintWidth=2; 
    private int textSizs;
    private Scroller scroller;   
    private float lastX;
    private float lastY;
    
    /**
     * Only the array references are stored. Nothing is drawn and no touch is taken until all five
     * are non-null.
     */
    public void setInfo(String[] XmDate, String[] XhDate,String[] SsyDate,String[] SzyDate, String[] XlDate) {
    	this.XmDate = XmDate;
    	this.XhDate = XhDate;
    	this.SsyDate = SsyDate;
    	this.SzyDate = SzyDate;
    	this.XlDate = XlDate;
    	invalidate();
    }
    
    public int translation=35;
    /**
     * While true, the next complete draw animates the scroll to the right end and then clears it.
     */
    public boolean flag = true;
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	Log.i("ChartView", "---------------onDraw()");
    	XScale = this.getWidth()/3;
    	YScale = this.getHeight()/13;
    	XLength = this.getWidth();
    	YLength = this.getHeight();
    	Paint paint = new Paint();
    	paint.setStyle(Paint.Style.STROKE); //设置非填充
    	paint.setAntiAlias(true);
    	paint.setColor(Color.GRAY); //设置画笔颜色
    	paint.setStrokeWidth(paintWidth); //线宽
    	paint.setStyle(Paint.Style.FILL);
    	
    	// With a width of 900, XScale is 300 and textSizs is 75. Dates then use size 60 and the
    	// table numbers size 65.
    	this.textSizs = XScale/4;
    	
    	Log.i("PressureChartView", "XPoint: "+" YPoint: "+" XLength:"+XLength+"  YLength:"+YLength);
    	
        if(null == XmDate || null == XhDate || null == SsyDate || null == SzyDate || null == XlDate){
        	// Returning here also leaves flag set, so the first auto-scroll waits for a draw that
        	// has data.
        	return;
        }

        // The baseline at row 9 starts two columns left of 0 so it stays visible while the content
        // is dragged past its start. It runs at least three columns, so it always reaches across
        // the view.
        canvas.drawLine(-(XScale*2), YScale*9, (XmDate.length<3?3:XmDate.length)*XScale, YScale*9, paint); 
        
        
        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);
        // Four horizontal lines at rows 10 to 13 frame the three value rows of the table.
        for (int i = 0; i <= 3; i++) {
        	canvas.drawLine(-(XScale*2), YScale*(i+10), XScale*(XmDate.length), YScale*(i+10)-i, paint); 
		}
        // Vertical dividers at each column's right edge run only through the table rows.
        for (int i = 1; i <= XmDate.length; i++) {
        	canvas.drawLine(XScale*i, YScale*10, XScale*i, YScale*13, paint); 
		}

// 日期
        paint.setColor(Color.BLUE);
        paint.setTextSize(this.textSizs-15);
        // A date is written only in the first of a run of equal consecutive entries, so columns
        // that share a date get one label.
        for (int i = 0; i < XmDate.length; i++) {
        	if(i==0){
        		// This offsets the label by (XScale-2*textSizs)/2 inside its column, which is 75
        		// pixels when XScale is 300.
        		canvas.drawText(XmDate[i], XScale*i+(XScale-this.textSizs*2)/2, YScale*1-(YScale-30)/2, paint); 
        	} else {
        		if(!XmDate[i].equals(XmDate[i-1])){
        			canvas.drawText(XmDate[i], XScale*i+(XScale-this.textSizs*2)/2, YScale*1-(YScale-30)/2, paint); 
        		}
        	}
		}
        
    	Paint mPaint = new Paint();
    	mPaint.setARGB(255, 0, 0, 0); //设置画笔颜色
    	mPaint.setStyle(Paint.Style.STROKE); //设置非填充
    	// Dashes are 5 pixels on and 5 pixels off.
    	DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 0);
    	mPaint.setPathEffect(effects);
    	Path circlePath = new Path();  
    	
        List<XY> ssys = new ArrayList<XY>();
        // Parsing stops at the first null or empty entry, so a series ends at its first blank.
        // Non-numeric text makes Float.parseFloat throw NumberFormatException.
        for (int i = 0; i < SsyDate.length; i++) {
        	String str = SsyDate[i]==null?"":SsyDate[i];
        	if(str.length()==0) break;
        	float x = Float.parseFloat(SsyDate[i]);
        	XY xy = new XY();
        	xy.setX(XScale/2+XScale*i);
        	// The four bands join end to end, so y = YScale*(1.5+(160-x)/20) over the whole range
        	// (0,160]. Values above 160 or at most 0 get no point. x still comes from i, so the
        	// lines join the points on either side of such a gap.
        	if(x>120 && x<=160){
            	// YScale*2/40f is float arithmetic, so the pixels-per-unit step is not truncated
            	// before it is multiplied. With YScale 100 the step is 5 pixels per unit, and 140
            	// lands at 100+5*20+50 = 250. Each 40-unit band spans two rows, with 160 at row 1.
            	xy.setY(YScale+YScale*2/40f*(160-x)+YScale/2);
            	ssys.add(xy);
        	} else if(x>80 && x<=120){
        		xy.setY(YScale*3+YScale*2/40f*(120-x)+YScale/2);
            	ssys.add(xy);
        	} else if(x>40 && x<=80){
        		xy.setY(YScale*5+YScale*2/40f*(80-x)+YScale/2);
            	ssys.add(xy);
        	} else if(x>0 && x<=40){
        		xy.setY(YScale*7+YScale*2/40f*(40-x)+YScale/2);
            	ssys.add(xy);
        	}
		}  
        

        // The diastolic-like series uses the same band mapping as the first series.
        List<XY> szys = new ArrayList<XY>();
        for (int i = 0; i < SzyDate.length; i++) {
        	String str = SzyDate[i]==null?"":SzyDate[i];
        	if(str.length()==0) break;
        	float x = Float.parseFloat(SzyDate[i]);
        	XY xy = new XY();
        	xy.setX(XScale/2+XScale*i);
        	if(x>120 && x<=160){
            	xy.setY(YScale+YScale*2/40f*(160-x)+YScale/2);
            	szys.add(xy);
        	} else if(x>80 && x<=120){
        		xy.setY(YScale*3+YScale*2/40f*(120-x)+YScale/2);
        		szys.add(xy);
        	} else if(x>40 && x<=80){
        		xy.setY(YScale*5+YScale*2/40f*(80-x)+YScale/2);
        		szys.add(xy);
        	} else if(x>0 && x<=40){
        		xy.setY(YScale*7+YScale*2/40f*(40-x)+YScale/2);
        		szys.add(xy);
        	}
		}  
        

        // The third series uses the same band mapping too.
        List<XY> xlss = new ArrayList<XY>();
        for (int i = 0; i < XlDate.length; i++) {
        	String str = XlDate[i]==null?"":XlDate[i];
        	if(str.length()==0) break;
        	float x = Float.parseFloat(XlDate[i]);
        	XY xy = new XY();
        	xy.setX(XScale/2+XScale*i);
        	if(x>120 && x<=160){
            	xy.setY(YScale+YScale*2/40f*(160-x)+YScale/2);
            	xlss.add(xy);
        	} else if(x>80 && x<=120){
        		xy.setY(YScale*3+YScale*2/40f*(120-x)+YScale/2);
        		xlss.add(xy);
        	} else if(x>40 && x<=80){
        		xy.setY(YScale*5+YScale*2/40f*(80-x)+YScale/2);
        		xlss.add(xy);
        	} else if(x>0 && x<=40){
        		xy.setY(YScale*7+YScale*2/40f*(40-x)+YScale/2);
        		xlss.add(xy);
        	}
		}  
        
        // 没有收缩压数据时不再绘制
        if(SsyDate.length == 0){
        	return;
        }
        
        Paint p = null;
        // The area runs from the baseline under the first point, along every point, and down to
        // the baseline under the last point. That closes it into a filled shape.
        if(!(SsyDate[0]==null?"":SsyDate[0]).equals("") && !ssys.isEmpty()){
            p = new Paint();  
            p.reset();//重置
            
            p.setColor(Color.rgb(200, 235, 250));  
            Path path = new Path();  
            path.moveTo(ssys.get(0).getX(), YScale*9); //从第一个点开始
            for (int i = 0; i < ssys.size(); i++) {
            	XY xy = ssys.get(i);
            	path.lineTo(xy.getX(), xy.getY());
    		} 
            path.lineTo(ssys.get(ssys.size()-1).getX(), YScale*9); //从最后一个点结束
            path.close();
            canvas.drawPath(path, p);  
        }
        
        
        // Each fill is painted over the one before it, and all three sit under the lines and icons
        // drawn later.
        if(!(SzyDate[0]==null?"":SzyDate[0]).equals("") && !szys.isEmpty()){
            p = new Paint();  
            p.reset();//重置
            p.setColor(Color.rgb(246, 235, 205));  
            Path path = new Path();  
            path.moveTo(szys.get(0).getX(), YScale*9); //从第一个点开始
            for (int i = 0; i < szys.size(); i++) {
            	XY xy = szys.get(i);
            	path.lineTo(xy.getX(), xy.getY());
    		} 
            path.lineTo(szys.get(szys.size()-1).getX(), YScale*9); //从最后一个点结束
            path.close();
            canvas.drawPath(path, p);  
        }

        if(!(XlDate[0]==null?"":XlDate[0]).equals("") && !xlss.isEmpty()){
            p = new Paint();  
            p.reset();//重置
            p.setColor(Color.rgb(229, 244, 224));  
            Path path = new Path();  
            path.moveTo(xlss.get(0).getX(), YScale*9); //从第一个点开始
            for (int i = 0; i < xlss.size(); i++) {
            	XY xy = xlss.get(i);
            	path.lineTo(xy.getX(), xy.getY());
    		} 
            path.lineTo(xlss.get(xlss.size()-1).getX(), YScale*9); //从最后一个点结束
            path.close();
            canvas.drawPath(path, p);  
        }

        paint.setColor(Color.BLACK);
        for (int i = 0; i < XhDate.length; i++) {
    		// Row-header labels go in row 10. They are drawn for every column, with no check for
    		// repeats.
    		canvas.drawText(XhDate[i], XScale*i+(XScale-this.textSizs*2)/2, YScale*10-(YScale-15)/2, paint); 
		}
        
        paint.setStrokeWidth(paintWidth);
    	// 绘制虚线直线
        for (int i = 0; i < XmDate.length; i++) {
        	// The dashed dividers use the same date-change rule as the labels and run from row 1
        	// to row 9 at the column centre. circlePath keeps every segment added so far, so each
        	// drawPath repaints the earlier dividers as well.
        	if(i==0){
        		circlePath.moveTo(XScale*i+XScale/2, YScale); 
        		circlePath.lineTo(XScale*i+XScale/2, YScale*9);  
            	canvas.drawPath(circlePath, mPaint);  
        	} else {
        		if(!XmDate[i].equals(XmDate[i-1])){
            		circlePath.moveTo(XScale*i+XScale/2, YScale); 
            		circlePath.lineTo(XScale*i+XScale/2, YScale*9);  
                	canvas.drawPath(circlePath, mPaint);  
        		}
        	}
		}
        
        
        paint.setTextSize(this.textSizs-10);
        paint.setColor(Color.rgb(68, 157, 252)); 
// 收缩压数字显示
        for (int i = 0; i < SsyDate.length; i++) {
        	String str = SsyDate[i]==null?"":SsyDate[i];
        	if(str.length()==0) break;
    		// The width estimate is textSizs*1.5 for 3-character values and textSizs otherwise.
    		// With textSizs 75, "120" starts (300-112)/2 = 94 pixels into its column.
    		canvas.drawText(SsyDate[i], XScale*i+(XScale-(SsyDate[i].length()==3?this.textSizs+this.textSizs/2:this.textSizs))/2, YScale*11-(YScale-30)/2, paint); 
		}
        
        // Lines join consecutive kept points. A series with one point draws no line.
        for (int i = 0; i < ssys.size()-1; i++) {
        	XY xy = ssys.get(i);
        	XY xy1 = ssys.get(i+1);
        	canvas.drawLine(xy.getX(), xy.getY(), xy1.getX(), xy1.getY(), paint);
        }
        //draw图片
        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(),  
                R.drawable.ssy);  
        // Half the bitmap width is used as the offset on both axes, so a square icon is centred on
        // its point.
        float height = mBitmap.getWidth() / 2;  
        for (int j = 0; j < ssys.size(); j++) {
	        XY xy = ssys.get(j);
	        canvas.drawBitmap(mBitmap, xy.getX()-height, xy.getY()-height, paint);  
        }
        
        

        // Series two uses row 12 of the table. Series three uses row 13.
        paint.setColor(Color.rgb(230, 139, 21)); 
// 舒张压数字显示
        for (int i = 0; i < SzyDate.length; i++) {
        	String str = SzyDate[i]==null?"":SzyDate[i];
        	if(str.length()==0) break;
        	canvas.drawText(SzyDate[i], XScale*i+(XScale-(SzyDate[i].length()==3?this.textSizs+this.textSizs/2:this.textSizs))/2, YScale*12-(YScale-30)/2, paint); 
		}
        for (int i = 0; i < szys.size()-1; i++) {
        	XY xy = szys.get(i);
        	XY xy1 = szys.get(i+1);
        	canvas.drawLine(xy.getX(), xy.getY(), xy1.getX(), xy1.getY(), paint);
        }
        //draw图片
        mBitmap = BitmapFactory.decodeResource(this.getResources(),  
                R.drawable.szy);  
        height = mBitmap.getWidth() / 2;  
        for (int j = 0; j < szys.size(); j++) {
	        XY xy = szys.get(j);
	        canvas.drawBitmap(mBitmap, xy.getX()-height, xy.getY()-height, paint);  
        }
        
        
        paint.setColor(Color.rgb(102, 195, 103)); 
// 心率数字显示
        for (int i = 0; i < XlDate.length; i++) {
        	String str = XlDate[i]==null?"":XlDate[i];
        	if(str.length()==0) break;
        	canvas.drawText(XlDate[i], XScale*i+(XScale-(XlDate[i].length()==3?this.textSizs+this.textSizs/2:this.textSizs))/2, YScale*13-(YScale-30)/2, paint); 
		}
        for (int i = 0; i < xlss.size()-1; i++) {
        	XY xy = xlss.get(i);
        	XY xy1 = xlss.get(i+1);
        	canvas.drawLine(xy.getX(), xy.getY(), xy1.getX(), xy1.getY(), paint);
        }
        //draw图片
        mBitmap = BitmapFactory.decodeResource(this.getResources(),  
                R.drawable.xl);  
        height = mBitmap.getWidth() / 2;  
        for (int j = 0; j < xlss.size(); j++) {
	        XY xy = xlss.get(j);
	        canvas.drawBitmap(mBitmap, xy.getX()-height, xy.getY()-height, paint);  
        }
        
        if(flag){
        	// The target scroll position is max(n,3)*XScale+25-width. For a width of 900 and 5
        	// columns that is 1500+25-900 = 625. The invalidate keeps frames coming so
        	// computeScroll can run the animation.
        	this.scroller.startScroll(getScrollX(), getScrollY(), ((XmDate.length<3?3:XmDate.length)*XScale+25-XLength-getScrollX()), 0);//改变scrolly可以上下滚动
            invalidate();  
            flag = false;
        }
        // Asking on every draw keeps a scrolling parent from taking over the horizontal drag.
        this.getParent().requestDisallowInterceptTouchEvent(true); //设置父元素不拦截滑动事件
    }
    
	// 触摸事件实现 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This is the largest allowed scrollX. For 5 columns of 300 in a 900-pixel view it is 625,
		// and with 3 columns it is 25.
		int res = XScale*(this.XmDate==null?3:this.XmDate.length)+25-XLength; //最大滚动值
		boolean res2 = false;		
		// Without all five arrays the method returns false, so the gesture is not consumed.
		if(this.XmDate!=null && this.XhDate!=null && this.SsyDate!=null && this.SzyDate!=null && this.XlDate!=null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				System.out.println("ACTION_DOWN");
				lastX = event.getX();
				lastY = event.getY();
				// Returning true on down is what makes the view receive the move and up events
				// that follow.
				return true;
			case MotionEvent.ACTION_MOVE:
				System.out.println("ACTION_MOVE");
				float dx = event.getX();
				float dy = event.getY();
				float offsetX = dx-lastX;
				// The drag is scaled by 1.2 and its sign flipped. A 50-pixel move to the left
				// scrolls 60 pixels right. Nothing clamps it here, so the content can go past
				// either end while dragging.
				this.scrollBy((int) (-offsetX*1.2), 0);
				lastX = dx;
				lastY = dy;
				break;
			case MotionEvent.ACTION_UP:
				int scrollX = getScrollX();  
	            int scrollY = getScrollY();  
	            if(scrollX<0){  
            		// On release past the left end, the view animates back to scrollX 0.
            		this.scroller.startScroll(scrollX, scrollY, -scrollX, 0); //原起始位置,偏移量（正负均可）
	                invalidate();  
	            }else if(scrollX>res){ //最大滚动值
	                // On release past the right end, the view animates back to the same end
	                // position that onDraw uses.
	                scroller.startScroll(scrollX, scrollY, ((this.XmDate.length>=3?this.XmDate.length:3)*XScale+25-XLength-scrollX), 0);
	                invalidate();
	            }
				break;
			}
			res2 = super.onTouchEvent(event);
		}
		return res2;
	}
    
    //实现自动滚动
    @Override
    public void computeScroll() {
        // computeScrollOffset moves the animation forward in time. The view scrolls to the new
        // position and redraws, which calls this method again until the animation finishes.
        if(this.scroller.computeScrollOffset()){//判断Scroller是否执行完毕
        	this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY()); //当前位置
            invalidate();
        }else{
        	super.computeScroll();
        }
    }
}
