/*
 * Draws a fixed chart frame: a grey vertical axis at the right edge, a three-character vertical
 * caption, five percentage ticks and a blue band. Every size is recomputed from the view's current
 * width and height on each draw. Values passed to SetInfo are stored, but onDraw does not read
 * them. computeScroll replays any running Scroller animation frame by frame.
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
 * 主题资料搜索  图表统计  视图<br>
 */
@SuppressLint("NewApi")
public class SubjectStaticView extends View{

    public int Data[];                                           //存储Y数据
    public String XLabel[];                                      //X轴刻度
    public String YLabel[];                                      //Y轴刻度
    public int XScale;                                           //X轴刻度间距
    public int YScale;                                           //Y轴刻度间距
    public int XLength;                                          //X轴长度
    public int YLength;                                          //Y轴长度
    public int paintWidth = 5;
    public int translation = 35;
    /**
     * Drawn top to bottom, one per grid row from row 2 to row 6.
     */
    private String[] YDate = {"100%","80%","60%","40%","20%"};

    private Scroller scroller;

    public SubjectStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /** 设置滚动效果 */
        scroller = new Scroller(context);
    }

    /**
     * 初始化坐标轴数据
     * @param XLabel
     * @param YLabel
     * @param Data
     * @param strTitle
     */
    public void SetInfo(String[] XLabel, String[] YLabel, int[] Data, String strTitle)
    {
        this.XLabel = XLabel;
        this.YLabel = YLabel;
        this.Data = Data;
    }

    private int textSizs;

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Log.i("ChartView", "---------------onDraw()");
        
        // For a 300x400 view, XScale is 100, YScale is 50, textSizs is 60 and the text size is 68.
        XScale = getWidth() / 3;
        YScale = getHeight() / 8;
        XLength = getWidth();
        YLength = getHeight();
        textSizs = XLength /5;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);

        paint.setStrokeWidth(paintWidth);
        paint.setStyle(Paint.Style.FILL);

        System.out.println("XPoint: "+" YPoint: " + " XLength:"+  XLength + "  YLength:"+ YLength);
        // The axis runs from row 1 to row 7 of the eight-row grid, from y=50 to y=350 in the
        // 300x400 example.
        canvas.drawLine(XLength, YScale, XLength, YScale * 7, paint);
        paint.setStrokeWidth(1);

        paint.setColor(Color.BLACK);
        paint.setTextSize(textSizs+8);

        // The three characters are stacked at x = width minus 2*textSizs, which is 180 in the
        // example, with baselines textSizs+8 apart around YScale.
        canvas.drawText("健", XLength-textSizs*1-textSizs, YScale-textSizs-8, paint);
        canvas.drawText("康", XLength-textSizs*1-textSizs, YScale, paint);
        canvas.drawText("比", XLength-textSizs*1-textSizs, YScale+textSizs+8, paint);
        // j runs from 2 to 6, so label j-2 sits at y = YScale*j, putting "100%" at 100 and "20%"
        // at 300 in the example. X uses textSizs per character, so "100%" starts at (300-240)/2 =
        // 30.
        for(int j =2;j<=YDate.length+1;j++)
        {
            canvas.drawText(YDate[j-2],(XLength-textSizs*YDate[j-2].length())/2, YScale*(j+1)-YScale,paint);
        }
        paint.setColor(Color.rgb(68, 157, 252));
        canvas.drawRect(0,YScale*10,XLength,YScale*11,paint);
    }

    /**
     * 实现自动滚动
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while an animation runs. invalidate triggers another
        // draw, which calls computeScroll again, and this repeats until the scroll ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            super.computeScroll();
        }
    }


}
