/*
 * Draws the labels, grid and points of a scatter chart whose Y scale is drawn by a separate view
 * that shares its Y.length + 1 rows. Both axes are numeric: each point's x and y are mapped
 * linearly between the first and last labels, and dragging scrolls the columns that do not fit on
 * screen.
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

import java.util.List;

/**
 * 散点分布图：CharsStaticSanView 画纵轴刻度，这里画横轴标签和各点，自己的点红色放大
 */
public class CharsSanView extends View {
	private String[] Y;
	private String[] X;
	/** X轴至少分割的份数 */
	private int XdengFen = 6;
	private List<DataVulser> values;
	private float lastX;

	public CharsSanView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置x轴,y轴显示的数组和数据点
	 * @param obj x轴、y轴刻度（数字，Y从大到小）及数据点
	 * @param dengfen X轴至少分割的份数
	 */
	public void setInfo(DataObj obj, int dengfen) {
		this.X = obj.getX();
		this.Y = obj.getY();
		this.values = obj.getValues();
		this.XdengFen = dengfen;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// At least one X label and two Y labels are needed, because the mapping reads the first
		// and last label of each axis.
		if (Y == null || X == null || values == null || X.length == 0 || Y.length < 2) {
			return;
		}
		// 与 CharsStaticSanView 相同的行：Y[j] 在第 j+1 行的线上，最后一行放X轴标签
		int quxianY = Y.length + 1;
		int columns = X.length < XdengFen ? XdengFen : X.length;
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
			canvas.drawText(X[i], XScale * i + (XScale - paint.measureText(X[i])) / 2,
					YScale * quxianY - (YScale - textSizs) / 2, paint);
		}
		// 数值按刻度线性换算：x 在首末标签的列中心之间，y 在首末刻度线之间
		float left = Float.parseFloat(X[0]);
		float right = Float.parseFloat(X[X.length - 1]);
		float top = Float.parseFloat(Y[0]);
		float bottom = Float.parseFloat(Y[Y.length - 1]);
		for (DataVulser v : values) {
			// The first X label maps to the centre of column 0 and the last to the centre of the
			// last column. Labels {0, 10, 20} with XScale 100 put an x value of 10 at 50 + 200 *
			// 10 / 20 = 150. A single label puts every point at the centre of the first column.
			float x = XScale / 2 + (right == left ? 0 : XScale * (X.length - 1) * (v.getxZhi() - left) / (right - left));
			float y = YScale + YScale * (quxianY - 2) * (top - v.getyZhi()) / (top - bottom);
			paint.setColor(v.isSelf() ? Color.RED : Color.rgb(0x1E, 0x88, 0xE5));
			canvas.drawCircle(x, y, v.isSelf() ? 10 : 6, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 左右拖动查看超出宽度的列
		if (event.getAction() == MotionEvent.ACTION_MOVE && X != null) {
			int max = Math.max(0, X.length * (getWidth() / XdengFen) - getWidth());
			scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - event.getX())), 0);
		}
		// lastX is tracked on every event, so the first move is measured from the touch-down
		// point; returning true keeps the move events coming.
		lastX = event.getX();
		return true;
	}
}
