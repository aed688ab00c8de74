/*
 * Draws a horizontally scrollable chart of paired bars, one pair per label in XmDate, and lets the
 * user drag it sideways. Each onDraw recomputes the grid from the current view size: a quarter of
 * the width per column and an eighth of the height per row. It then parses both value series into
 * bar tops and stores them in the point lists that whichCircle reads. A drag scrolls the content,
 * lifting the finger starts a Scroller animation back inside the range, and computeScroll plays
 * that animation frame by frame; while flag is set, a draw also animates to the right end.
 */
package com.selmeria.tyhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.selmeria.tyhealth.entity.hut.XY;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形类，主要功能如下： 1、滑动效果 2、触发滑动列表事件
 * */

@SuppressLint("NewApi")
public class SubjectView extends View {

	/**
	 * Animates the scroll offset; started in onDraw and on finger release, advanced in
	 * computeScroll.
	 */
	private Scroller scroller;// 滑动

	private TextView textView; // 文字框

	private int textSizs; // 文字大小

	/**
	 * Receives the label and index when whichCircle finds a bar under a point; whichCircle calls
	 * it without a null check, so it must be set first.
	 */
	private SetTextInfo textInfo; // 传递参数接口

	/**
	 * Bar tops for the NvDate series, rebuilt on every onDraw; drawn in red on the left of each
	 * column centre.
	 */
	private List<XY> nvList;

	/**
	 * Bar tops for the NanDate series, rebuilt on every onDraw; drawn in green on the right of
	 * each column centre.
	 */
	private List<XY> ssyList;

	/**
	 * Recomputed in each onDraw from the view size, so it reads 0 before the first draw.
	 */
	public int XScale; // X坐标与X坐标的距离

	public int YScale; // Y坐标与Y坐标的距离

	public int XLength; // X坐标的长度

	public int YLength; // Y坐标的长度

	public String[] XLabel;

	public String[] YLabel;

	public int[] Data;

	public int paintWidth = 2; // 画笔宽度

	public int translation = 35;

	private float lastX;

	private float lastY;

	/**
	 * Cleared once a draw has started the scroll to the right end; setting it true again repeats
	 * that scroll on the next draw.
	 */
	public boolean flag = true; // 默认进行第一次偏移

	private String[] XmDate = new String[] { "骨密度", "血压", "血糖", "心血管", "动脉硬化", }; // 项目

	private String[] NanDate = new String[] { "10", "30", "40", "88", "30" }; // 男

	private String[] NvDate = new String[] { "20", "66", "48", "28", "66" }; // 女

	/**
	 * 根据内容变化
	 * */
	public void setInfo(String[] xmDate, String[] xhDate, String[] nanDate) {
		// The second argument goes to NvDate and the third to NanDate. Nothing is redrawn here;
		// the arrays are read at the next onDraw, and a null first or third argument makes onDraw
		// and onTouchEvent return early.
		XmDate = xmDate;
		NvDate = xhDate;
		NanDate = nanDate;

	}

	public void setObjcet(SetTextInfo info) {
		textInfo = info;
	}

	/**
	 * The Scroller must exist before any draw or touch event, since both use it without checks.
	 */
	public SubjectView(Context context, AttributeSet attrs) {

		super(context, attrs);

		scroller = new Scroller(context);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");

		// A 400-pixel width gives XScale 100, so four columns fit on screen; an 800-pixel height
		// gives YScale 100 and puts the axis at y 700.
		XScale = getWidth() / 4; // X坐标间隔（4）

		YScale = getHeight() / 8; // Y坐标间隔 （8）

		XLength = getWidth();// 屏幕宽度即X坐标的长度

		YLength = getHeight(); // 屏幕高度即Y坐标的长度

		// Integer division: XScale 100 gives 25, and labels are drawn at 25 - 10 = 15.
		textSizs = (XScale / 4); // 文字大小

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);

		Log.i("PressureChartView", "XPoint:" + "  YPoint:" + "  XLength:" + XLength + "  YLength:" + YLength);

		if (XmDate == null || NanDate == null) {
			return;
		}

		// 绘制x轴
		float startX = -(XScale * 2);
		float startY = YScale * 7;
		// The axis starts two columns left of the origin and reaches max(3, labels) columns, so it
		// still shows when the content is dragged past either end; five labels at XScale 100 end
		// it at 500.
		float stopX = (XmDate.length < 3 ? 3 : XmDate.length) * XScale;
		float stopY = YScale * 7;
		canvas.drawLine(startX, startY, stopX, stopY, paint);

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs - 10);
		for (int i = 0; i < XmDate.length; i++) {

			// Labels stop at the first null or empty entry. Each starts at i*XScale + (XScale -
			// 2*textSizs)/2: XScale 100 and textSizs 25 put the second label at 125.
			String text = XmDate[i] == null ? "" : XmDate[i];
			if (text.length() == 0) {
				break;
			}
			// 绘制x坐标的文字
			canvas.drawText(XmDate[i], (i * XScale) + (XScale - textSizs * 2) / 2, (YScale * 8) - (YScale - 15) / 2,
					paint);

		}
		Paint mPaint = new Paint();
		mPaint.setARGB(0xFF, 0, 0, 0);
		mPaint.setStyle(Paint.Style.STROKE);
		// Dashes of 5 pixels on and 5 off mark rows 2 to 6 above the axis.
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		Path path = new Path();
		// 绘制y坐标的标线
		for (int j = 2; j < 7; j++) {

			path.moveTo(-(XScale * 2), j * YScale);
			path.lineTo((XmDate.length < 3 ? 3 : XmDate.length) * XScale, j * YScale);
			canvas.drawPath(path, mPaint);
		}

		paint.setStrokeWidth(paintWidth);
		paint.setTextSize(textSizs - 10);
		// 男
		ssyList = new ArrayList<XY>();
		// Stops at the first null or empty entry. Float.parseFloat throws NumberFormatException on
		// text that is not a number, which ends the draw.
		for (int i = 0; i < NanDate.length; i++) {
			String text = NanDate[i] == null ? "" : NanDate[i];
			if (text.length() == 0) {
				break;
			}
			float ssy = Float.parseFloat(NanDate[i]);

			XY obj = new XY();
			// Column centre: XScale 100 puts item 2 at 250.
			obj.setX((XScale / 2) + (XScale * i));
			// Each 20-unit band spans one row, from row 1 at 120 down to row 7 at 0. Values at or
			// below 0 or above 120 get no bar. YScale/20 is float division. Example: YScale 100
			// and value 88 give 200 + 5*12 = 260.
			if (ssy > 100 && ssy <= 120) {

				obj.setY(((YScale * 1) + ((YScale / 20f) * (120 - ssy))));
				ssyList.add(obj);
				continue;
			} else if (ssy > 80 && ssy <= 100) {

				obj.setY(((YScale * 2) + (YScale / 20f) * (100 - ssy)));
				ssyList.add(obj);
				continue;
			} else if (ssy > 60 && ssy <= 80) {

				obj.setY(((YScale * 3) + (YScale / 20f) * (80 - ssy)));
				ssyList.add(obj);
				continue;
			} else if (ssy > 40 && ssy <= 60) {

				obj.setY(((YScale * 4) + (YScale / 20f) * (60 - ssy)));
				ssyList.add(obj);
				continue;
			} else if (ssy > 20 && ssy <= 40) {

				obj.setY(((YScale * 5) + (YScale / 20f) * (40 - ssy)));
				ssyList.add(obj);
				continue;
			} else if (ssy > 0 && ssy <= 20) {

				obj.setY(((YScale * 6) + (YScale / 20f) * (20 - ssy)));
				ssyList.add(obj);
				continue;
			}

		}

		// 女
		nvList = new ArrayList<XY>();
		// Same stop rule and band mapping as the first series, so equal indexes share a column
		// centre.
		for (int i = 0; i < NvDate.length; i++) {
			String text = NvDate[i] == null ? "" : NvDate[i];

			if (text.length() == 0) {
				break;
			}
			float ssy = Float.parseFloat(NvDate[i]);

			XY obj = new XY();
			obj.setX((XScale / 2) + (XScale * i));
			if (ssy > 100 && ssy <= 120) {

				obj.setY(((YScale * 1) + ((YScale / 20f) * (120 - ssy))));
				nvList.add(obj);
				continue;
			} else if (ssy > 80 && ssy <= 100) {

				obj.setY(((YScale * 2) + (YScale / 20f) * (100 - ssy)));
				nvList.add(obj);
				continue;
			} else if (ssy > 60 && ssy <= 80) {

				obj.setY(((YScale * 3) + (YScale / 20f) * (80 - ssy)));
				nvList.add(obj);
				continue;
			} else if (ssy > 40 && ssy <= 60) {

				obj.setY(((YScale * 4) + (YScale / 20f) * (60 - ssy)));
				nvList.add(obj);
				continue;
			} else if (ssy > 20 && ssy <= 40) {

				obj.setY(((YScale * 5) + (YScale / 20f) * (40 - ssy)));
				nvList.add(obj);
				continue;
			} else if (ssy > 0 && ssy <= 20) {

				obj.setY(((YScale * 6) + (YScale / 20f) * (20 - ssy)));
				nvList.add(obj);
				continue;
			}

		}

		// Each red bar is XScale/5 wide, filled from its top down to the axis and ending at the
		// column centre: XScale 100 and centre 150 give x 130 to 150.
		Paint p = new Paint();
		p.reset();
		p.setColor(Color.rgb(255, 0, 0));

		for (int i = 0; i < nvList.size(); i++) {
			XY point = nvList.get(i);

			Path pathh = new Path();
			pathh.moveTo(point.getX() - XScale / 5, point.getY());
			pathh.lineTo(point.getX(), point.getY());
			pathh.lineTo(point.getX(), YScale * 7);
			pathh.lineTo(point.getX() - XScale / 5, YScale * 7);

			pathh.close();

			canvas.drawPath(pathh, p);
		}

		p.reset();
		p.setColor(Color.rgb(000, 0x99, 0x44));

		// Green bars mirror the red ones on the right of the centre: XScale 100 and centre 150
		// give x 150 to 170.
		for (int i = 0; i < ssyList.size(); i++) {
			XY point = ssyList.get(i);

			Path pathh = new Path();
			pathh.moveTo(point.getX(), point.getY());
			pathh.lineTo(point.getX() + XScale / 5, point.getY());
			pathh.lineTo(point.getX() + XScale / 5, YScale * 7);
			pathh.lineTo(point.getX(), YScale * 7);

			pathh.close();

			canvas.drawPath(pathh, p);
		}

		// The target is the right end of the content: five labels with XScale 100 on a 400-pixel
		// view give 500 + 25 - 400 = 125. invalidate starts the computeScroll loop that plays it.
		if (flag) {
			scroller.startScroll(getScrollX(), getScrollY(),
					(XmDate.length < 3 ? 3 : XmDate.length) * XScale + 25 - XLength - getScrollX(), 0);
			invalidate();

			flag = false;
		}

		// Keeps the parent from intercepting the touch stream, so horizontal drags keep reaching
		// onTouchEvent.
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	/**
	 * 判断点给圆内 气泡显示文字
	 * */
	private void whichCircle(float x, float y) {
		// The hit range is XScale/5 on each side of a column centre, covering both the red bar and
		// the green bar. Every matching point fires the callback with its list index and the label
		// at that index.
		for (int i = 0; i < nvList.size(); i++) {
			XY point = nvList.get(i);

			if ((x > (point.getX() - XScale / 5)) && (x < (point.getX() + XScale / 5))) {

				System.out.println("whichCircle----" + XmDate[i] + "--");
				textInfo.info(XmDate[i], i);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without data the gesture is ignored.
		if (XmDate == null || NanDate == null) {
			return false;
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();

			lastY = event.getY();

			// Claiming ACTION_DOWN is what makes the following MOVE and UP events arrive here.
			return true;

		case MotionEvent.ACTION_MOVE:
			System.out.println("ACTION_MOVE");

			float x = event.getX();
			float y = event.getY();

			// Content moves 1.2 times the finger distance, opposite in sign: dragging 10 pixels
			// left raises the offset by 12.
			scrollBy((int) ((lastX - x) * 1.2), 0); // 移动

			lastX = x;
			lastY = y;
			break;

		case MotionEvent.ACTION_UP:
			System.out.println("ACTION_UP");

			int currentScrollX = getScrollX();// 获取当前控件的偏移量
			int currentScrollY = getScrollY();

			if (currentScrollX < 0) {

				// 如果当前偏移量小于0的时候，则执行Scroller类中startScroll 方法回弹
				scroller.startScroll(currentScrollX, currentScrollY, -currentScrollX, 0);

				invalidate();
			} else if (currentScrollX > (XScale * XmDate.length) + 25 - XLength) {

				// Past the limit the content springs back to max(3, labels) columns + 25 -
				// XLength, the end the first draw scrolls to; offsets between 0 and the limit stay
				// where released.
				scroller.startScroll(currentScrollX, currentScrollY,
						(XmDate.length < 3 ? 3 : XmDate.length) * XScale + 25 - XLength - currentScrollX, 0);

				invalidate();

			}
			break;
		}

		// MOVE and UP fall through to the default View handling, which supplies the return value.
		return super.onTouchEvent(event);

	}

	@Override
	public void computeScroll() {

		// While the animation runs, each frame scrolls to its current position and invalidates to
		// request the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

	/**
	 * Callback used by whichCircle with the label and its index.
	 */
	public interface SetTextInfo {
		public void info(String str, int i);
	}

}
