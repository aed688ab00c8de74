/*
 * Draws the fixed left-hand column of the statistics chart: four scale labels beside a gray
 * divider and a three-row legend table. The legend bands use the same colours HealthStatisticsView
 * gives its three value rows. Both views use rows of height/13, so when they share a height the
 * legend rows 10 to 13 line up with the scrolling value rows. SetInfo replaces the four scale
 * labels, and onDraw recomputes every size from the current width and height.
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
 * 健康统计 坐标静态表格
 *
 */
@SuppressLint("NewApi")
public class HealthStatisticsStaticView extends View {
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

    private float total_Width = 0; // 总长度

    private float lastX;

    private float lastY;

    private float screenW;

    private boolean flag = true;

    /**
     * Scale labels from top to bottom, drawn on rows 2, 4, 6 and 8; SetInfo overwrites them in
     * place.
     */
    private String[] YDate = {"1200", "900", "600", "300"};

    private Scroller scroller;

    public HealthStatisticsStaticView(Context context, AttributeSet attr) {

        super(context, attr);
        scroller = new Scroller(context);
    }

    // 设置值
    public void SetInfo(String Max1, String Max2, String Max3, String Max4) {
        // Every argument must be non-null, because onDraw calls length() on each label. Nothing
        // here calls invalidate.
        YDate[0] = Max1;
        YDate[1] = Max2;
        YDate[2] = Max3;
        YDate[3] = Max4;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("ChartView", "---------------onDraw()");
        XScale = (int) getWidth() / 3;
        YScale = (int) getHeight() / 13;
        XLength = getWidth();// 长度
        YLength = getHeight();// 高度
        textSizs = XLength / 5;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setAntiAlias(true);// 去掉锯齿
        paint.setColor(Color.GRAY);// 设置颜色
        paint.setStrokeWidth(paintWidth);// 设置粗细

        paint.setStyle(Paint.Style.FILL);// 设置实心
        // 画中间分隔线
        System.out.println("XPoint:  YPoint:  XLength:" + XLength + "  YLength:"
                + YLength);

        // Gray divider along the right edge from row 1 to row 9, the span of the scale labels.
        canvas.drawLine(XLength, YScale, XLength, YScale * 9, paint);
        paint.setStrokeWidth(1);// 设置粗细
        paint.setColor(Color.BLACK);// 设置颜色
        // Four black rules at rows 10 to 13 frame the legend. The next loop adds its vertical
        // edges at x = 0 and x = width.
        for (int i = 0; i <= 3; i++)
            canvas.drawLine(0, YScale * 10 + YScale * i, XLength, YScale * 10
                    + YScale * i, paint);

        for (int j = 0; j < 2; j++)
            canvas.drawLine(XLength * j, YScale * 10, XLength * j, YScale * 13, paint);

        paint.setTextSize(textSizs + 10); // 设置字体大小

        for (int i = 1; i <= YDate.length; i++) {
            // Each baseline is row 2i raised by (YScale − 25) / 2 in integer arithmetic. With
            // YScale 60 that lift is 17, so the labels sit at 103, 223, 343 and 463. x centres on
            // an assumed width of textSizs per character.
            canvas.drawText(YDate[i - 1], (XLength - textSizs * YDate[i - 1].length()) / 2, YScale * (i * 2) - (YScale - 25) / 2, paint);
        }
        // Three filled bands cover rows 10–11, 11–12 and 12–13, in the order green, purple and
        // blue.
        paint.setColor(Color.rgb(0x66, 0xc3, 0x67));// 设置颜色
        canvas.drawRect(0, YScale * 10, XLength, YScale * 11, paint);
        paint.setColor(Color.rgb(0x9b, 0x41, 0x6b));// 设置颜色
        canvas.drawRect(0, YScale * 11, XLength, YScale * 12, paint);
        paint.setColor(Color.rgb(0x44, 0x9d, 0xfc));// 设置颜色
        canvas.drawRect(0, YScale * 12, XLength, YScale * 13, paint);
        paint.setColor(Color.WHITE);// 设置颜色
        paint.setTextSize(textSizs ); // 设置字体大小
        // The white captions are centred with the same per-character estimate for 4, 3 and 2
        // characters. Within each band they use the same baseline lift as the scale labels.
        canvas.drawText("体检人数", (XLength - textSizs * 4) / 2, YScale * 11 - (YScale - 25) / 2, paint);
        canvas.drawText("亚健康", (XLength - textSizs * 3) / 2, YScale * 12 - (YScale - 25) / 2, paint);
        canvas.drawText("健康", (XLength - textSizs * 2) / 2, YScale * 13 - (YScale - 25) / 2, paint);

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
