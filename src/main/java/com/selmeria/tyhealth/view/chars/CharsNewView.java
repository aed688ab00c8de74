/*
 * Draws the labels, grid and curves of a line chart whose Y scale is drawn by another view; both
 * views must divide the height into the same Y.length + 1 rows. setInfo copies the axes and series
 * from a TestObj and redraws. onDraw maps each value linearly between the first and last Y labels,
 * and onTouchEvent scrolls the canvas when the labels need more than the screen width.
 */
package com.selmeria.tyhealth.view.chars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selmeria.tyhealth.entity.hut.XY;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计折线图：CharsStaticNewView 画纵轴刻度，这里画横轴标签和各条曲线（无颜色表）
 */
public class CharsNewView extends View {
	private String[] Y;
	private String[] X;
	/** X轴至少分割的份数 */
	private int XdengFen = 4;
	private List<XYDate> dates;
	private float lastX;

	public CharsNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置x轴,y轴显示的数组
	 * @param testObj x轴、y轴及数据，Y为从大到小的数字刻度
	 * @param dengfen X轴至少分割的份数
	 */
	public void setInfo(TestObj testObj, int dengfen) {
		this.X = testObj.getX();
		this.Y = testObj.getY();
		this.dates = testObj.getDates();
		this.XdengFen = dengfen;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (Y == null || X == null || dates == null) {
			return;
		}
		// 与 CharsStaticNewView 相同的行：Y[j] 在第 j+1 行的线上，最后一行放X轴标签
		int quxianY = Y.length + 1;
		int columns = X.length < XdengFen ? XdengFen : X.length;
		// XdengFen columns fit on screen; any further labels extend past the right edge and are
		// reached by scrolling.
		int XScale = getWidth() / XdengFen;
		int YScale = getHeight() / quxianY;
		int textSizs = (YScale / 3) + 4;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(125, 125, 125));
		paint.setTextSize(textSizs);
		canvas.drawLine(0, YScale * (quxianY - 1), columns * XScale, YScale * (quxianY - 1), paint);
		Paint dash = new Paint();
		dash.setColor(Color.rgb(200, 200, 200));
		dash.setStyle(Paint.Style.STROKE);
		dash.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		for (int j = 1; j < quxianY - 1; j++) {
			canvas.drawLine(0, YScale * j, columns * XScale, YScale * j, dash);
		}
		for (int i = 0; i < X.length; i++) {
			canvas.drawText(X[i] == null ? "" : X[i], XScale * i + (XScale - paint.measureText(X[i] == null ? "" : X[i])) / 2,
					YScale * quxianY - (YScale - textSizs) / 2, paint);
		}
		float top = Float.parseFloat(Y[0]);
		float bottom = Float.parseFloat(Y[Y.length - 1]);
		paint.setStrokeWidth(3);
		for (int i = 0; i < dates.size(); i++) {
			XYDate dat = dates.get(i);
			if (!dat.isFlag() || dat.getXyDate() == null) {
				continue;
			}
			// The colour follows the series' position in the list, wrapping around Config.color,
			// so hidden series still use up their colour.
			paint.setColor(Config.color[i % Config.color.length]);
			// 数值按刻度线性换算到Y轴位置，遇到空值停止
			List<XY> points = new ArrayList<XY>();
			String[] xyDate = dat.getXyDate();
			for (int ii = 0; ii < xyDate.length && xyDate[ii] != null && xyDate[ii].length() > 0; ii++) {
				XY obj = new XY();
				obj.setX(XScale / 2 + XScale * ii);
				obj.setY(YScale + YScale * (quxianY - 2) * (top - Float.parseFloat(xyDate[ii])) / (top - bottom));
				points.add(obj);
			}
			for (int j = 0; j < points.size(); j++) {
				XY obj = points.get(j);
				if (j > 0) {
					canvas.drawLine(points.get(j - 1).getX(), points.get(j - 1).getY(), obj.getX(), obj.getY(), paint);
				}
				canvas.drawCircle(obj.getX(), obj.getY(), 6, paint);
				// points is a prefix of xyDate, so index j names the same value in both.
				canvas.drawText(xyDate[j], obj.getX() - paint.measureText(xyDate[j]) / 2, obj.getY() - 10, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 左右拖动查看超出宽度的列
		if (event.getAction() == MotionEvent.ACTION_MOVE && X != null) {
			// Width 400, XdengFen 4 and seven labels give a limit of 700 - 400 = 300.
			int max = Math.max(0, X.length * (getWidth() / XdengFen) - getWidth());
			scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - event.getX())), 0);
		}
		// lastX is updated on every event, the down event included, so the first move is measured
		// from the touch point.
		lastX = event.getX();
		// Consuming every event keeps the move events coming.
		return true;
	}
}
