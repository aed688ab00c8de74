/*
 * Draws the scrolling body of the statistics chart: two series as filled areas, lines and bitmap
 * markers over rows 1 to 9, and a three-row value table in rows 10 to 13. setInfo stores five
 * string arrays and four band limits, then invalidates. onDraw draws nothing until all five arrays
 * are set. Columns are width/3 and rows height/13, so three columns fit on screen and the rest is
 * reached by scrolling. The first complete draw starts a Scroller toward the right end,
 * computeScroll animates it, and onTouchEvent drags the content and springs it back inside its
 * bounds on release.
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

/**
 * 健康统计 画图表的内容
 *
 */
@SuppressLint("NewApi")
public class HealthStatisticsView extends View {
    public String[] XLabel; // X轴标签

    public String[] YLabel; // Y轴标签

    public int[] Data; // 数据

    public int XLength; // 轴长

    public int YLength;

    public int YScale; // 刻度间隔

    public int XScale;

    public int paintWidth = 2;

    private int textSizs; // 字体大小

    public int translation = 35; // 偏移量

    /**
     * Last touch position, updated on each move so a drag scrolls by the distance since the
     * previous event.
     */
    private float lastX;

    private float lastY;

    /**
     * Top labels, drawn once per run of equal consecutive values. Their count also sets the column
     * count and the scroll range.
     */
    private String[] XmDate;

    private String[] XhDate;

    /**
     * Values for the first table row; the first empty or null entry ends that row.
     */
    private String[] SsyDate;

    /**
     * First plotted series and the second table row; values are divided by 10 before plotting.
     */
    private String[] JkDate;

    private String[] YjkDate;

    private Scroller scroller;
    /**
     * Stays true until the first draw with data starts the scroll to the end. Because it is
     * public, setting it back to true repeats that scroll on the next draw.
     */
    public boolean flag = true;
    /**
     * Upper limits of the four bands, in the units of the plotted values after division by 10. The
     * band tests only split the range cleanly when max1 ≥ max2 ≥ max3 ≥ max4 ≥ 0.
     */
    private float max1 = 0;
    private float max2 = 0;
    private float max3 = 0;
    private float max4 = 0;

    public HealthStatisticsView(Context context, AttributeSet attr) {
        super(context, attr);
        scroller = new Scroller(context);
    }

    // 设置值
    public void setInfo(String[] Xm, String[] Xh, String[] Ssy, String[] Jk, String[] Yjk, String max_1, String max_2, String max_3, String max_4) {

        this.XmDate = Xm;
        this.XhDate = Xh;
        this.SsyDate = Ssy;
        this.JkDate = Jk;
        this.YjkDate = Yjk;
        // Only max_1's length picks the scale. With three or more characters all four limits are
        // divided by 10, the same division applied to each plotted value, so "1200" becomes 120
        // while "90" stays 90. All four must be non-null numeric strings, or parseFloat throws.
        if (max_1.length() >= 3) {
            this.max1 = Float.parseFloat(max_1) / 10;
            this.max2 = Float.parseFloat(max_2) / 10;
            this.max3 = Float.parseFloat(max_3) / 10;
            this.max4 = Float.parseFloat(max_4) / 10;
        } else {
            this.max1 = Float.parseFloat(max_1);
            this.max2 = Float.parseFloat(max_2);
            this.max3 = Float.parseFloat(max_3);
            this.max4 = Float.parseFloat(max_4);
        }


        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("ChartView", "---------------onDraw()");
        XScale = (int) getWidth() / 3;
        YScale = (int) getHeight() / 13;
        XLength = getWidth();// 长
        YLength = getHeight();// 高

        // Text size follows the column width: width 360 gives XScale 120 and textSizs 30, so the
        // top labels use size 15 and the table uses 20.
        textSizs = XScale / 4;
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setAntiAlias(true);// 去掉锯齿
        paint.setColor(Color.GRAY);// 设置颜色
        paint.setStrokeWidth(paintWidth);// 设置粗细

        paint.setStyle(Paint.Style.FILL);// 设置实心
        // 画中间分隔线
        Log.i("PressureChartView", "XPoint:  YPoint:  XLength:" + XLength + "  YLength:"
                + YLength);

        // Nothing is drawn until setInfo has supplied every array; onTouchEvent makes the same
        // check.
        if (XmDate == null || XhDate == null || SsyDate == null || JkDate == null || YjkDate == null)
            return;

        //画横轴坐标
        canvas.drawLine(-XScale * 2, YScale * 9, (XmDate.length < 3 ? 3 : XmDate.length) * XScale, YScale * 9, paint);

        // The grid below is thin and black, while the axis above keeps the 2-pixel gray stroke.
        paint.setStrokeWidth(1);// 设置粗细
        paint.setColor(Color.BLACK);// 设置颜色
        //画水平线
        for (int i = 0; i <= 3; i++)
            canvas.drawLine(-XScale * 2, YScale * 10 + YScale * i, XScale * XmDate.length, YScale * 10 + YScale * i - i, paint);

        //画垂直线 月份
        for (int j = 1; j <= XmDate.length; j++)
            canvas.drawLine(XScale * j, YScale * 10, XScale * j, YScale * 13, paint);
        // 画时间
        paint.setColor(Color.BLUE);// 设置颜色
        paint.setTextSize(textSizs - 15); // 设置字体大小
        // A label is drawn only where the value differs from the one before it, so a run like A,
        // A, B gets labels in columns 0 and 2. For i = 0 the y expression reduces to the same
        // baseline the other labels use. Entries after the first must be non-null for equals.
        for (int i = 0; i < XmDate.length; i++) {
            if (i == 0) {
                canvas.drawText(XmDate[i], XScale * i + (XScale - textSizs * 2) / 2, YScale * i + YScale - (YScale - 30) / 2, paint);
            } else {
                if (!XmDate[i].equals(XmDate[i - 1])) {

                    canvas.drawText(XmDate[i], XScale * i + (XScale - textSizs * 2) / 2, YScale * 1 - (YScale - 30) / 2, paint);

                }
            }
        }
        // Dashed black stroke (5 on, 5 off) for the column markers drawn later; path collects
        // their segments.
        Paint mPaint = new Paint();
        mPaint.setARGB(255, 0, 0, 0);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 0));
        Path path = new Path();
        // 计算各数据点坐标
        List<XY> szyList = new ArrayList<XY>();
        XY xy = null;
        // Only the leading run of non-empty entries is plotted, because the first null or empty
        // entry breaks the loop. Each point sits at its column centre, XScale / 2 + XScale * t. A
        // value above max1 or below 0 matches no band and adds no point, so the lines later join
        // its neighbours across that column.
        for (int t = 0; t < JkDate.length; t++) {
            String str = JkDate[t] == null ? "" : JkDate[t];
            if (str.length() != 0) {
                float date = Float.parseFloat(JkDate[t]) / 10;
                xy = new XY();
                xy.setX(XScale / 2 + XScale * t);

                // Each band spans two rows below its maximum, starting 1.5, 3.5, 5.5 or 7.5 rows
                // down. YScale * 2 / 40f is float division, so YScale 50 gives 2.5. With YScale 60,
                // max1 120 and date 100: y = 60 + 3 * 20 + 30 = 150.
                if (date > max2 && date <= max1) {
                    float hs = max1 - date;
                    xy.setY(YScale + YScale * 2 / 40f * hs + YScale / 2);
                    szyList.add(xy);
                } else if (date > max3 && date <= max2) {
                    float hs = max2 - date;
                    xy.setY(YScale * 3 + YScale * 2 / 40f * hs + YScale / 2);
                    szyList.add(xy);
                } else if (date > max4 && date <= max3) {
                    float hs = max3 - date;
                    xy.setY(YScale * 5 + YScale * 2 / 40f * hs + YScale / 2);
                    szyList.add(xy);
                } else if (date >= 0 && date <= max4) {
                    float hs = max4 - date;
                    xy.setY(YScale * 7 + YScale * 2 / 40f * hs + YScale / 2);
                    szyList.add(xy);
                }
            } else
                break;
        }

        List<XY> XlList = new ArrayList<XY>();
        for (int t = 0; t < YjkDate.length; t++) {
            String str = YjkDate[t] == null ? "" : YjkDate[t];
            if (str.length() != 0) {
                float date = Float.parseFloat(YjkDate[t]) / 10;

                xy = new XY();
                xy.setX(XScale / 2 + XScale * t);
                if (date > max2 && date <= max1) {
                    float hs = max1 - date;
                    xy.setY(YScale + YScale * 2 / 40f * hs + YScale / 2);
                    XlList.add(xy);
                } else if (date > max3 && date <= max2) {
                    float hs = max2 - date;
                    xy.setY(YScale * 3 + YScale * 2 / 40f * hs + YScale / 2);
                    XlList.add(xy);
                } else if (date > max4 && date <= max3) {
                    float hs = max3 - date;
                    xy.setY(YScale * 5 + YScale * 2 / 40f * hs + YScale / 2);
                    XlList.add(xy);
                } else if (date >= 0 && date <= max4) {
                    float hs = max4 - date;
                    xy.setY(YScale * 7 + YScale * 2 / 40f * hs + YScale / 2);
                    XlList.add(xy);
                }
            } else
                break;
        }

        // Both series need at least one point. Otherwise the fills, month labels, table rows,
        // lines, markers and initial scroll are all skipped.
        if (XlList.size() <= 0 || szyList.size() <= 0)
            return;

        Paint bigPaint = new Paint();
        // 分区域着色
        String str = (JkDate[0] == null ? "" : JkDate[0]);
        // Area under the first series. The path rises from the axis at the first point's x,
        // follows every point, drops back to the axis at the last point's x and closes.
        if (str.length() != 0) {
            bigPaint.reset();
            bigPaint.setColor(Color.rgb(0xfa, 0xdc, 0xea));
            Path bigPath = new Path();
            bigPath.moveTo(szyList.get(0).getX(), YScale * 9);
            for (int i = 0; i < szyList.size(); i++) {
                XY point = szyList.get(i);
                float x = point.getX();
                float y = point.getY();
                bigPath.lineTo(x, y);
            }
            XY point = szyList.get(szyList.size() - 1);
            float x = point.getX();
            bigPath.lineTo(x, YScale * 9);
            bigPath.close();
            canvas.drawPath(bigPath, bigPaint);
        }
        String are = (YjkDate[0] == null ? "" : YjkDate[0]);
        // The second fill is painted after the first, so its colour shows wherever the areas
        // overlap. Both fills come before the lines and markers, which stay on top.
        if (are.length() != 0) {
            bigPaint.reset();
            bigPaint.setColor(Color.rgb(0xc8, 0xeb, 0xfa));
            Path ssyPath = new Path();
            ssyPath.moveTo(XlList.get(0).getX(), YScale * 9);
            for (int i = 0; i < XlList.size(); i++) {
                XY point = XlList.get(i);
                float x = point.getX();
                float y = point.getY();
                ssyPath.lineTo(x, y);
            }
            XY point = XlList.get(XlList.size() - 1);
            float x = point.getX();
            ssyPath.lineTo(x, YScale * 9);
            ssyPath.close();
            canvas.drawPath(ssyPath, bigPaint);
        }
        // Month labels are black with the suffix 月, on a baseline (YScale − 15) / 2 above row 10.
        paint.setColor(Color.BLACK);// 设置颜色
        for (int i = 0; i < XhDate.length; i++) {
            canvas.drawText(XhDate[i] + "月", XScale * i + (XScale - textSizs * 2) / 2, YScale * 10 - (YScale - 15) / 2, paint);
        }

        paint.setStrokeWidth(paintWidth);
        //画虚线
        for (int i = 0; i < XmDate.length; i++) {
            if (i == 0) {
                path.moveTo(XScale / 2 + XScale * i, YScale);
                path.lineTo(XScale / 2 + XScale * i, YScale * 9);
                canvas.drawPath(path, mPaint);
            } else {
                if (!XmDate[i].equals(XmDate[i - 1])) {
                    path.moveTo(XScale / 2 + XScale * i, YScale);
                    path.lineTo(XScale / 2 + XScale * i, YScale * 9);
                    canvas.drawPath(path, mPaint);
                }
            }
        }
        //画横坐标上的文字
        paint.setTextSize(textSizs - 10); // 设置字体大小

        // First table row, in green, in the band ending at row 11. Centring estimates a value's
        // width from its length: 4 characters take 2 × textSizs, 3 take 1.5 × and others 1 ×. With
        // XScale 120 and textSizs 30, "900" starts (120 − 45) / 2 = 37 pixels into its column.
        paint.setColor(Color.rgb(102, 195, 103));
        for (int i = 0; i < SsyDate.length; i++) {
            str = SsyDate[i] == null ? "" : SsyDate[i];
            if (str.length() != 0) {
                int length = SsyDate[i].length();
                if (length == 4) {
                    canvas.drawText(SsyDate[i], XScale * i + (XScale - textSizs * 2) / 2, YScale * 11 - (YScale - 30) / 2, paint);
                } else {
                    canvas.drawText(SsyDate[i], XScale * i + (XScale - (SsyDate[i].length() == 3 ? textSizs + textSizs / 2 : textSizs)) / 2, YScale * 11 - (YScale - 30) / 2, paint);
                }
            } else
                break;

        }
        paint.setColor(Color.rgb(155, 65, 107));
        // Second table row in purple, and this colour stays on paint for the first series' lines.
        // Only 3-character values get the wider estimate here.
        for (int i = 0; i < JkDate.length; i++) {
            str = JkDate[i] == null ? "" : JkDate[i];
            if (str.length() != 0) {
                canvas.drawText(JkDate[i], XScale * i + (XScale - (JkDate[i].length() == 3 ? textSizs + textSizs / 2 : textSizs)) / 2, YScale * 12 - (YScale - 30) / 2, paint);
            } else
                break;
        }
        //画线条
        for (int j = 0; j < szyList.size() - 1; j++) {
            XY point = szyList.get(j);
            float x1 = point.getX();
            float y1 = point.getY();
            XY point1 = szyList.get(j + 1);
            float x2 = point1.getX();
            float y2 = point1.getY();
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        // The marker bitmap is decoded on each draw and shifted by half its width on both axes,
        // which centres a square image on its point.
        Bitmap bip = BitmapFactory.decodeResource(getResources(), R.drawable.yjk);
        float offset = bip.getWidth() / 2;

        //画点图片
        for (int i = 0; i < szyList.size(); i++) {
            XY point = szyList.get(i);
            canvas.drawBitmap(bip, point.getX() - offset, point.getY() - offset, paint);
        }


        // Third table row in blue, a colour the second series' lines also use.
        paint.setColor(Color.rgb(0x44, 0x9d, 0xfc));
        for (int i = 0; i < YjkDate.length; i++) {
            str = YjkDate[i] == null ? "" : YjkDate[i];
            if (str.length() != 0) {
                canvas.drawText(YjkDate[i], XScale * i + (XScale - (YjkDate[i].length() == 3 ? textSizs + textSizs / 2 : textSizs)) / 2, YScale * 13 - (YScale - 30) / 2, paint);
            } else
                break;
        }
        for (int j = 0; j < XlList.size() - 1; j++) {
            XY point = XlList.get(j);
            float x1 = point.getX();
            float y1 = point.getY();
            XY point1 = XlList.get(j + 1);
            float x2 = point1.getX();
            float y2 = point1.getY();
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        Bitmap bip1 = BitmapFactory.decodeResource(getResources(), R.drawable.ssy);
        float offset1 = bip1.getWidth() / 2;
        for (int i = 0; i < XlList.size(); i++) {
            XY point = XlList.get(i);
            canvas.drawBitmap(bip1, point.getX() - offset1, point.getY() - offset1, paint);
        }
        // On the first draw only, this scrolls to max(length, 3) × XScale + 25 − width. With 12
        // entries, XScale 120 and width 360 the target is 1105; with fewer than 3 entries the
        // content still counts as three columns, giving 25. invalidate starts the computeScroll
        // frames.
        if (flag) {
            int start_x = getScrollX();
            int start_y = getScrollY();
            int offsets_x = (XmDate.length < 3 ? 3 : XmDate.length) * XScale + 25 - XLength - start_x;
            scroller.startScroll(start_x, start_y, offsets_x, 0);// 首次绘制时滚动到末尾
            invalidate();
            flag = false;
        }
        // Asks the parent not to intercept touch events, repeated on every complete draw.
        getParent().requestDisallowInterceptTouchEvent(true);// 请求父控件不拦截触摸事件
    }

    public void computeScroll() {
        // 滚动未结束时继续滚动
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data the down event is declined, so this view gets no further events of that
        // gesture.
        if (XmDate == null || XhDate == null || SsyDate == null || JkDate == null || YjkDate == null)
            return false;
        switch (event.getAction()) {
            // Returning true on down claims the gesture, so the move and up events follow.
            case MotionEvent.ACTION_DOWN: {
                System.out.println("ACTION_DOWN");
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            // Scrolls by 1.2 times the finger's horizontal movement, in the opposite direction: a
            // 10-pixel drag left moves the content 12 pixels left. The int cast drops the fraction
            // on each event.
            case MotionEvent.ACTION_MOVE: {
                System.out.println("ACTION_MOVE");
                float eventX = event.getX();
                float eventY = event.getY();
                float offsetX = lastX - eventX;
                scrollBy((int) (offsetX * 1.2), 0);// 多少一次滚动
                lastX = eventX;
                lastY = eventY;
                break;
            }
            // On release, a scroll before 0 animates back to 0. Past the end, measured as XScale ×
            // length + 25 − width, it animates to the same target used on the first draw. With 12
            // entries, XScale 120 and width 360, releasing at 1200 scrolls back by 95.
            case MotionEvent.ACTION_UP: {
                int start_x = getScrollX();
                int start_y = getScrollY();
                int offset = 0;
                if (start_x < 0) {//反弹效果
                    offset = -start_x;
                    scroller.startScroll(start_x, start_y, offset, 0);// 滚动到起点
                    invalidate();
                    break;
                }
                if (start_x > XScale * XmDate.length + 25 - XLength) {//反弹
                    offset = XScale * (XmDate.length < 3 ? 3 : XmDate.length) + 25 - XLength - start_x;
                    scroller.startScroll(start_x, start_y, offset, 0);// 滚动到末尾
                    invalidate();
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }


}
