/*
 * Draws a horizontally scrollable paired bar chart. For each XmDate column, a red NvDate bar sits
 * just left of the column centre and a green NanDate bar just right of it, over a dashed grid with
 * labels along the bottom. setInfo replaces the three arrays and invalidates. onDraw maps values
 * to heights at 20 units per row and fills each bar as a closed path down to the baseline on row
 * 7. The first draw animates a scroll to the right end, drags scroll sideways, and a release past
 * an edge animates back through the Scroller and computeScroll.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DeviceView extends View {

	public int XLength;
	public int YLength;

	public int[] Data;
	public String[] XLabel;
	public String[] YLabel;
	public int translation = 35;
	private float lastX;
	private float lastY;

	public int XScale;
	public int YScale;

	public boolean flag = true;

	private int textSizs;

	// 设置点的坐标
	private String[] XmDate = {"天空领航","数字医疗","呼叫中心","电子政务"};
	//男
	private String[] NanDate = {"0","0","0","0"};
	//女
	private String[] NvDate = {"0","0","0","0"};

	private Scroller scroller;

	public DeviceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");

		// Four columns fit across the width and eight rows down the height. For example, 400x800
		// gives XScale 100, YScale 100 and textSizs 25.
		XScale = getWidth() / 4;
		YScale = getHeight() / 8;
		XLength = getWidth();
		YLength = getHeight();
		textSizs = XScale / 4;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// 颜色设置
		paint.setColor(Color.GRAY);

		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		Log.i("PressureChartView", "XPoint:" + " " + " YPoint:" + " "
				+ " XLength:" + XLength + "  YLength:" + YLength);

		if (XmDate != null && NanDate != null) {
			canvas.drawLine(-XScale * 2, YScale * 7,
					(XmDate.length < 3 ? 3 : XmDate.length) * XScale, YScale * 7,
					paint);

			/**
			 * 画X轴的label文字
			 */
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);
			paint.setTextSize(textSizs - 10);

			// Labels stop at the first null or empty entry. The x value centres a label about
			// three text sizes wide in its column, so with XScale 100 and textSizs 25, column 1
			// starts at 100 + 12 = 112.
			for (int i = 0; i < XmDate.length; i++) {
				String h = XmDate[i] == null ? "" : XmDate[i];
				if (h.length() != 0) {
					canvas.drawText(h, XScale * i + (XScale - textSizs * 3)
							/ 2, YScale * 8 - (YScale - 15) / 2, paint);
				} else {
					break;
				}
			}

			Paint mPaint = new Paint();
			mPaint.setARGB(0xFF, 0, 0, 0);
			mPaint.setStyle(Paint.Style.STROKE);
			PathEffect mEffect = new DashPathEffect(
					new float[] { 5, 5, 5, 5 }, 0);
			mPaint.setPathEffect(mEffect);
			Path path = new Path();
			// Rows 2 to 6 each get a dashed line across the same extended span as the baseline.
			for (int i = 2; i < 7; i++) {
				path.moveTo(-XScale * 2, YScale * i);
					path.lineTo((XmDate.length < 3 ? 3 : XmDate.length) * XScale, YScale * i);
					canvas.drawPath(path, mPaint);
			}
			paint.setStrokeWidth(paintWidth);
			paint.setTextSize(textSizs - 10);
			// 按每20一格把数值映射到纵坐标
			List<XY> ssyList = new ArrayList<XY>();
			for (int i = 0; i < NanDate.length; i++) {
				String h = NanDate[i] == null ? "" : NanDate[i];
				if (h.length() != 0) {
					// Values are unscaled, and each 20 units fill one row, from 120 at row 1 down
					// to 0 at row 7. With YScale 100 the step is 100/20 = 5, so 50 falls in 40..60
					// and y = 400 + 5*10 = 450. Values of 0 or less, or above 120, get no bar, so
					// the default "0" entries draw nothing. Non-numeric text throws
					// NumberFormatException.
					float ssy = Float.parseFloat(NanDate[i]);
					XY obj = new XY();
					obj.setX(XScale / 2 + XScale * i);
					if (ssy > 100 && ssy <= 120) {
						obj.setY(YScale * 1 + (YScale / 20f) * (120 - ssy));
						ssyList.add(obj);
					} else if (ssy > 80 && ssy <= 100) {
						obj.setY(YScale * 2 + (YScale / 20f) * (100 - ssy));
						ssyList.add(obj);
					} else if (ssy > 60 && ssy <= 80) {
						obj.setY(YScale * 3 + (YScale / 20f) * (80 - ssy));
						ssyList.add(obj);
					} else if (ssy > 40 && ssy <= 60) {
						obj.setY(YScale * 4 + (YScale / 20f) * (60 - ssy));
						ssyList.add(obj);
					} else if (ssy > 20 && ssy <= 40) {
						obj.setY(YScale * 5 + (YScale / 20f) * (40 - ssy));
						ssyList.add(obj);
					} else if (ssy > 0 && ssy <= 20) {
						obj.setY(YScale * 6 + (YScale / 20f) * (20 - ssy));
						ssyList.add(obj);
					}
				} else {
					break;
				}
			}
			List<XY> nvList = new ArrayList<XY>();
			// NvDate is parsed with the same bands as NanDate, so both bar colours share one
			// vertical scale.
			for (int i = 0; i < NvDate.length; i++) {
				String h = NvDate[i] == null ? "" : NvDate[i];
				if (h.length() != 0) {
					float ssy = Float.parseFloat(NvDate[i]);
					XY obj = new XY();
					obj.setX(XScale / 2 + XScale * i);
					if (ssy > 100 && ssy <= 120) {
						obj.setY(YScale * 1 + (YScale / 20f) * (120 - ssy));
						nvList.add(obj);
					} else if (ssy > 80 && ssy <= 100) {
						obj.setY(YScale * 2 + (YScale / 20f) * (100 - ssy));
						nvList.add(obj);
					} else if (ssy > 60 && ssy <= 80) {
						obj.setY(YScale * 3 + (YScale / 20f) * (80 - ssy));
						nvList.add(obj);
					} else if (ssy > 40 && ssy <= 60) {
						obj.setY(YScale * 4 + (YScale / 20f) * (60 - ssy));
						nvList.add(obj);
					} else if (ssy > 20 && ssy <= 40) {
						obj.setY(YScale * 5 + (YScale / 20f) * (40 - ssy));
						nvList.add(obj);
					} else if (ssy > 0 && ssy <= 20) {
						obj.setY(YScale * 6 + (YScale / 20f) * (20 - ssy));
						nvList.add(obj);
					}
				} else {
					break;
				}
			}
			// p is a fresh Paint in its default fill style, so each closed path is drawn as a
			// solid bar.
			Paint p = new Paint();
			p.reset();
			p.setColor(Color.rgb(255, 0, 0));
			for (int h = 0; h < nvList.size(); h++) {
				XY obj1 = nvList.get(h);
				Path path2 = new Path();
				// 绘制路径
				path2.moveTo(obj1.getX() - XScale/5, obj1.getY());
					path2.lineTo(obj1.getX(), obj1.getY());
					path2.lineTo(obj1.getX(), YScale * 7);
					path2.lineTo(obj1.getX() - XScale/5, YScale * 7);
					path2.close();
					canvas.drawPath(path2, p);
			}
			paint.setColor(Color.rgb(68, 157, 252));
			p.reset();
			p.setColor(Color.rgb(0, 153, 68));
			for (int h = 0; h < ssyList.size(); h++) {
				XY obj1 = ssyList.get(h);
				Path path2 = new Path();
				// The green bar mirrors the red one to the right, so a column's two bars meet at
				// x. With x 150 it spans 150 to 170.
				path2.moveTo(obj1.getX(), obj1.getY());
					path2.lineTo(obj1.getX() + XScale/5, obj1.getY());
					path2.lineTo(obj1.getX() + XScale/5, YScale * 7);
					path2.lineTo(obj1.getX() , YScale * 7);
					path2.close();
					canvas.drawPath(path2, p);
			}

			// 首次绘制时滚动到最右端
			if (flag) {
				int fx = this.getScrollX();
				int fy = this.getScrollY();
				// With four columns, XScale 100 and width 400, this scrolls to 4*100 + 25 - 400 =
				// 25 px.
				scroller.startScroll(fx, fy, (XmDate.length < 3 ? 3 : XmDate.length)
						* XScale + 25 - XLength - fx, 0);
				invalidate();
				flag = false;
			}

			// 阻止父类ontouch
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * The parameters come in nv, then nan order, and invalidate schedules a redraw with the new
	 * arrays. flag is not reset, so new data does not repeat the scroll to the right end.
	 */
	public void setInfo(String[] xmtDate,String[] nvDate, String[] nanDate) {
		XmDate = xmtDate;
		NvDate = nvDate;
		NanDate = nanDate;
		invalidate();
	}

	public int paintWidth = 2;

	/**
	 * A drag works as in the line chart view: DOWN returns true to keep receiving the gesture,
	 * each MOVE scrolls by 1.2 times the finger's travel, and UP animates the view back within
	 * bounds. When XmDate or NanDate is null, the method returns false.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		if (XmDate != null && NanDate != null) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				System.out.println("ACTION_DOWN");
				lastX = e.getX();
				lastY = e.getY();
				return true;
			case MotionEvent.ACTION_UP:
				break;

			case MotionEvent.ACTION_MOVE:
				System.out.println("ACTION_MOVE");

				float dx = e.getX();
				float dy = e.getY();

				this.scrollBy((int) (1.2 * (lastX - dx)), 0);

				lastX = dx;
				lastY = dy;

				break;
			}

			int fx = this.getScrollX();
			int fy = this.getScrollY();

			if (e.getAction() == MotionEvent.ACTION_UP) {
				// 左滑过界，回到左边界
				if (fx < 0) {
					// With dx = -fx, the animation ends exactly at offset 0.
					scroller.startScroll(fx, fy, -fx, 0);
					invalidate();
				}
				// 右滑过界，回到右边界
				else if (fx > (XmDate.length * XScale + 25 - XLength)) {
					scroller.startScroll(fx, fy, ((XmDate.length < 3 ? 3 : XmDate.length) * XScale + 25 - XLength)
							- fx, 0);
					invalidate();
				}
			}
			return super.onTouchEvent(e);
		}
		return false;
	}

	@Override
	public void computeScroll() {

		// Each frame of the running animation scrolls to the Scroller's current offset and
		// invalidates, which schedules the next frame until the animation finishes.
		if (scroller.computeScrollOffset()) {
			// 重写computeScroll()方法
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
