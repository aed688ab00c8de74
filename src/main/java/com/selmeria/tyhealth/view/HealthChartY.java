/*
 * Draws a vertical axis strip with a line down the right edge and six tick labels spaced evenly
 * upward from a 50-pixel bottom margin. setInfo parses the strings into data, has handleY
 * recompute the extremes and then invalidates. onDraw then takes the six labels from NumUtil.getY
 * for the current data.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.selmeria.tyhealth.utils.NumUtil;

public class HealthChartY extends View {
    private int XPoint;
    private int YPoint;
    private int XLength;
    private int YLength;
    /**
     * onDraw uses this until setInfo replaces it.
     */
    private int[] data = {0, 100};
    private float max;
    private float min;
    private float range;
    private int textSizs;

    public HealthChartY(Context context) {
        super(context);
    }

    public HealthChartY(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 设置表格坐标Y的参数。
     *
     * @param data1 y坐标数值
     */
    public void setInfo(String[] data1) {
        this.data = NumUtil.parseInt(data1);
        handleY();
        invalidate();

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();// 画笔
        mPaint.setStyle(Style.FILL);// 设置实心
        mPaint.setAntiAlias(true);// 去掉锯齿
        mPaint.setColor(Color.BLACK);// 设置颜色
        mPaint.setStrokeWidth(5.0f);
        XPoint = 0;// 原点坐标
        // The origin sits 50 pixels above the bottom, and YLength equals that origin height. The
        // lowest label's baseline falls 25 pixels into that margin.
        YPoint = getHeight() - 50;
        YLength = YPoint;
        canvas.drawLine(getWidth() - 2, YPoint, getWidth() - 2, 0, mPaint);
        drawDate(canvas);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 画刻度值
     *
     * @param canvas 画布
     */
    public void drawDate(Canvas canvas) {
        Paint mPaint = new Paint();// 画笔
        mPaint.setStyle(Style.FILL);// 设置实心
        mPaint.setAntiAlias(true);// 去掉锯齿
        mPaint.setColor(Color.BLACK);// 设置颜色
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Font size is half the view width less 5, so a 40-pixel-wide strip uses 15-pixel text.
        textSizs = (getWidth() / 2) - 5;
        mPaint.setTextSize(textSizs);// 设置字体大小
        mPaint.setTextAlign(Align.CENTER);
        NumUtil numUtil = new NumUtil(data);
        int[] Ynum = numUtil.getY();

        // The loop reads Ynum[0] to Ynum[5], so getY must return at least six values. The float
        // cast stops i/5 from truncating to 0. With height 450, YPoint is 400 and the baselines
        // run from 425 for i = 0 up to 75 for i = 5, each 70 pixels apart.
        for (int i = 0; i < 6; i++) {
            canvas.drawText(new StringBuilder(String.valueOf(Ynum[i])).toString(), getWidth() / 2, YPoint - ((float)i/5) * (YLength - 50)+25, mPaint);


        }

    }
    /**
     * 处理Y坐标的信息。
     */
    public void handleY() {
        // Stores the extremes and their difference; setInfo calls this before invalidating.
        NumUtil numUtil = new NumUtil(data);
        max = numUtil.getMax();
        min = numUtil.getMin();

        range = max - min;
    }

}
