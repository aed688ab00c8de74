/*
 * Draws the fixed left-hand label column of a ratio chart: a gray divider on the right edge, three
 * stacked title characters and five percentage labels from 100% down to 20%. Every size is
 * recomputed on each draw from rows of height/8 and a text size of width/5. The labels are
 * constants held in YDate.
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
 * 健康比 纵坐标静态视图
 *
 */
@SuppressLint("NewApi")
public class HealthStaticView extends View {
    public String[] XLabel; // X轴标签

    public String[] YLabel; // Y轴标签

    public int[] Data; // 数据

    public int XLength; // 轴长

    public int YLength;

    public int YScale; // 刻度间隔

    public int XScale;

    public int paintWidth = 5;

    private int textSizs; // 字体大小

    public int translation = 35; // 偏移量

    /**
     * Drawn one per row, from row 2 down to row 6.
     */
    private String[] YDate = {"100%", "80%", "60%", "40%", "20%"};

    private Scroller scroller;

    public HealthStaticView(Context context, AttributeSet attr) {

        super(context, attr);
        scroller = new Scroller(context);
    }

    // 设置值
    public void SetInfo(String[] Xl, String[] Yl, int[] data, String Max) {

        // Stores the array references; nothing here calls invalidate.
        XLabel = Xl;
        YLabel = Yl;
        Data = data;

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("ChartView", "---------------onDraw()");
        XScale = (int) getWidth() / 3;
        YScale = (int) getHeight() / 8;
        XLength = getWidth();// 长
        YLength = getHeight();// 高
        textSizs = XLength / 5;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setAntiAlias(true);// 去掉锯齿
        paint.setColor(Color.GRAY);// 设置颜色
        paint.setStrokeWidth(paintWidth);// 设置粗细

        // FILL replaces the STROKE set above. drawLine strokes whatever the style, and the text
        // that follows is drawn filled.
        paint.setStyle(Paint.Style.FILL);// 设置实心
        // 画中间分隔线
        System.out.println("XPoint:  YPoint:  XLength:" + XLength + "  YLength:"
                + YLength);

        canvas.drawLine(XLength, YScale, XLength, YScale * 7, paint);
        // 画文字
        paint.setStrokeWidth(1);// 设置粗细
        paint.setColor(Color.BLACK);// 设置颜色
        paint.setTextSize(textSizs + 8); // 设置字体大小
        // The characters are one font size apart. With width 100, textSizs is 20, the font is 28,
        // x is 60 and the baselines sit at YScale − 28, YScale and YScale + 28.
        canvas.drawText("健", XLength - textSizs * 1 - textSizs, YScale - textSizs - 8, paint);
        canvas.drawText("康", XLength - textSizs * 1 - textSizs, YScale, paint);
        canvas.drawText("比", XLength - textSizs * 1 - textSizs, YScale + textSizs + 8, paint);
        for (int i = 2; i <= YDate.length + 1; i++) {
            // The y expression reduces to YScale * i, which puts the labels on rows 2 to 6. x
            // centres each label by treating every character as textSizs wide, so "100%" in a
            // 100-pixel view starts at (100 − 80) / 2 = 10.
            canvas.drawText(YDate[i - 2], (XLength - textSizs * YDate[i - 2].length()) / 2, YScale * (i + 1) - YScale, paint);
        }
        paint.setColor(Color.rgb(0x44, 0x9d, 0xfc));// 设置颜色
        // Filled band spanning 10 to 11 row heights down.
        canvas.drawRect(0, YScale * 10, XLength, YScale * 11, paint);

    }

    /**
     * While a Scroller animation runs, this moves to its current offset and requests another
     * frame.
     */
    public void computeScroll() {
        // 滚动未结束时继续滚动
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            super.computeScroll();
        }
    }


}
