/*
 * Draws a horizontally scrollable line chart of two string series, SsyDate and TzlDate, across
 * dated columns, with typeDate labels along the top row and dates along the bottom. setInfo swaps
 * in new arrays. Each onDraw recomputes the grid from the current width and height, parses both
 * series into screen points through banded piecewise scales, joins consecutive points with lines
 * and marks each point with a bitmap. The Scroller animates the scroll offset on the first draw
 * and whenever a drag is released past an edge, and computeScroll applies that offset frame by
 * frame.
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
import android.graphics.PathEffect;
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
public class ConstitutionTestingView extends View {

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

	/**
	 * True until the first onDraw starts the scroll to the right end. onDraw clears it there, so
	 * later redraws keep the user's scroll position.
	 */
	public boolean flag = true;

	private int textSizs;

	// 设置点的坐标
	private String[] XmDate = {"05/16", "05/15", "05/14", "05/13",
			"05/12",};
	//收缩压
	private String[] SsyDate = {"19.1", "23.2", "24.5", "18.5", "28.7"};
	//脉压
	private String[] TzlDate = {"9.1", "20.5", "23.2", "20.7", "18.5"};
	private String[] typeDate = {"肌肉型", "标准型", "肥胖型", "标准型", "肥胖型"};
	
	/**
	 * Stores the arrays by reference and does not call invalidate, so the new data appears on the
	 * next onDraw. Entries are matched by index, so SsyDate[i], TzlDate[i] and typeDate[i] all
	 * belong to the column of XmDate[i].
	 */
	public void setInfo(String[] xmtDate, String[] tzlDate, String[] ssyDate,String[] typeDate) {
		XmDate = xmtDate;
		TzlDate = tzlDate;
		SsyDate = ssyDate;
		this.typeDate=typeDate;
	}

	private Scroller scroller;

	public ConstitutionTestingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Log.i("ChartView", "---------------onDraw()");

		// The width holds four columns and the height eight rows. For example, a 400x800 view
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

		if (XmDate != null && SsyDate != null) {
			// The baseline on row 7 runs from two columns left of the origin to the end of the
			// last column. It always spans at least three columns, even with fewer dates.
			canvas.drawLine(-XScale * 2, YScale * 7,
					(XmDate.length < 3 ? 3 : XmDate.length) * XScale, YScale * 7,
					paint);
			/**
			 * 画X轴的label文字
			 */
			paint.setStrokeWidth(1);
			paint.setColor(Color.BLACK);
			paint.setTextSize(textSizs - 15);

			Paint mPaint = new Paint();
			mPaint.setARGB(0xFF, 0, 0, 0);
			mPaint.setStyle(Paint.Style.STROKE);
			PathEffect mEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 },
					0);
			mPaint.setPathEffect(mEffect);
			Path path = new Path();
			// Each date gets a dashed vertical line from row 1 to the baseline at its column
			// centre, XScale/2 + XScale*i. Data points use the same x, so each point sits on its
			// line.
			for (int i = 0; i < XmDate.length; i++) {
				canvas.drawLine(XScale / 2 + XScale * i, YScale, XScale / 2
						+ XScale * i, YScale * 7, mPaint);
			}

			// Only odd i passes the test, so dashed horizontal lines appear only on rows 3 and 5.
			for (int i = 2; i < 7; i++) {
				if (i % 2 != 0) {
					path.moveTo(-XScale * 2, YScale * i);
					path.lineTo((XmDate.length < 3 ? 3 : XmDate.length) * XScale, YScale * i);
					canvas.drawPath(path, mPaint);
				}
			}
			for (int i = 0; i < typeDate.length; i++) {
				canvas.drawText(typeDate[i], XScale * i + (XScale - textSizs * 2)
						/ 2, YScale * 1 - (YScale - 30) / 2, paint);
			}
			// Dates go in the bottom row. The first null or empty entry ends the loop, so no later
			// date is drawn.
			for (int i = 0; i < XmDate.length; i++) {
				String h = XmDate[i] == null ? "" : XmDate[i];
				if (h.length() != 0) {
					canvas
							.drawText(h, XScale * i + (XScale - textSizs * 2)
									/ 2, YScale * 8 - (YScale - 15) / 2, paint);
				} else {
					break;
				}
			}

			// 按分段区间把数值映射到纵坐标
			List<XY> ssyList = new ArrayList<XY>();
			// Parsing stops at the first null or empty entry, just as the date labels do, so a gap
			// hides every point after it.
			for (int i = 0; i < SsyDate.length; i++) {
				String h = SsyDate[i] == null ? "" : SsyDate[i];
				if (h.length() != 0) {
					// Values are scaled by ten and mapped piecewise, with each band filling one
					// row. 300, 265, 230, 207, 185, 92 and 0 land roughly on rows 1 to 7. With
					// YScale 100, "23.2" gives 232, so y = 200 + (100/35)*33, about 294.
					// Values above 300 clamp to row 1, negatives are skipped, and
					// non-numeric text throws NumberFormatException.
					float ssy = Float.parseFloat(SsyDate[i])* 10;
					XY obj= new XY();
					obj.setX(XScale / 2 + XScale * i);
					if(ssy>300){
						obj.setY(YScale * 1);
						ssyList.add(obj);
					}else if(ssy>265&&ssy<=300){
						obj.setY(YScale * 1+(YScale/35f)*(300-ssy));
						ssyList.add(obj);
						
					}else if(ssy>230&&ssy<=265){
						obj.setY(YScale * 2+(YScale/35f)*(265-ssy));
						ssyList.add(obj);
						
					}else if(ssy>207&&ssy<=230){
						obj.setY(YScale * 3+(YScale/23f)*(230-ssy));
						ssyList.add(obj);
						
					}else if(ssy>185&&ssy<=207){
						obj.setY(YScale * 4+(YScale/22f)*(207-ssy));
						ssyList.add(obj);
						
					}else if(ssy>92&&ssy<=185){
						// This band spreads 93 units over one row, while the bands above span 22
						// to 35 units per row, so low values are packed much closer together.
						obj.setY(YScale * 5+(YScale/93f)*(185-ssy));
						ssyList.add(obj);
						
					}else if( ssy>=0&&ssy<=92){
						obj.setY(YScale * 6+(YScale/92f)*(92-ssy));
						ssyList.add(obj);
						
					}
				} else {
					break;
				}
			}
			List<XY> tzlList = new ArrayList<XY>();
			// TzlDate uses the same tenfold scaling but its own bands, with 250, 225, 200, 160,
			// 120, 60 and 0 on rows 1 to 7. With YScale 100, "20.5" gives 205, which falls in
			// 200..225, so y = 200 + 4*20 = 280. Values above 250 pin to row 1, and negatives add
			// no point.
			for (int i = 0; i < TzlDate.length; i++) {
				String h = TzlDate[i] == null ? "" : TzlDate[i];
				if (h.length() != 0) {
					float ssy = Float.parseFloat(TzlDate[i])* 10;
					XY obj= new XY();
					obj.setX(XScale / 2 + XScale * i);
					if(ssy>250){
						obj.setY(YScale * 1);
						tzlList.add(obj);
					}else if(ssy>225&&ssy<=250){
						obj.setY(YScale * 1+(YScale/25f)*(250-ssy));
						tzlList.add(obj);
					}else if(ssy>200&&ssy<=225){
						obj.setY(YScale * 2+(YScale/25f)*(225-ssy));
						tzlList.add(obj);
					}else if(ssy>160&&ssy<=200){
						obj.setY(YScale * 3+(YScale/40f)*(200-ssy));
						tzlList.add(obj);
					}else if(ssy>120&&ssy<=160){
						obj.setY(YScale * 4+(YScale/40f)*(160-ssy));
						tzlList.add(obj);
					}else if(ssy>60&&ssy<=120){
						obj.setY(YScale * 5+(YScale/60f)*(120-ssy));
						tzlList.add(obj);
					}else if(ssy>=0&&ssy<=60){
						obj.setY(YScale * 6+(YScale/60f)*(60-ssy));
						tzlList.add(obj);
					}
				} else {
					break;
				}
			}

			paint.setStrokeWidth(paintWidth);
			paint.setTextSize(textSizs - 10);
			paint.setColor(Color.rgb(0, 153, 68));
			// Lines join consecutive list entries, not consecutive columns. A skipped negative
			// value therefore makes its neighbours connect directly, and a list with fewer than
			// two points draws no line.
			for (int h = 0; h < ssyList.size() - 1; h++) {
				XY obj1 = ssyList.get(h );
				XY obj2 = ssyList.get(h + 1);
				canvas.drawLine(obj1.getX(), obj1.getY(), obj2.getX(), obj2
						.getY(), paint);
			}
			//收缩压

			Bitmap ssymap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.lv);
			// centerX is half the bitmap width and serves as both the x and y offset, so the
			// marker is centred on its point when the bitmap is square. The tzl markers reuse the
			// same offset.
			float centerX=ssymap.getWidth()/2;
			for (int h = 0; h < ssyList.size(); h++) {
				XY obj1 = ssyList.get(h);
				canvas.drawBitmap(ssymap, obj1.getX()
						-centerX, obj1.getY()
						-centerX, paint);
			}
			paint.setColor(Color.rgb(225, 0, 0));
			for (int h = 0; h < tzlList.size() - 1; h++) {
				XY obj1 = tzlList.get(h );
				XY obj2 = tzlList.get(h + 1);
				canvas.drawLine(obj1.getX(), obj1.getY(), obj2.getX(), obj2
						.getY(), paint);
			}
			//脉压
			Bitmap tzlmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.hong);
			for (int h = 0; h < tzlList.size(); h++) {
				XY obj1 = tzlList.get(h);
				canvas.drawBitmap(tzlmap, obj1.getX()
						-centerX, obj1.getY()
						-centerX, paint);
			}
			// 首次绘制时滚动到最右端
			if (flag) {
				int fx = this.getScrollX();
				int fy = this.getScrollY();
				// The target offset is the chart width plus a 25 px margin minus the view width,
				// which puts the right end in view. With five dates, XScale 100 and width 400, it
				// is 5*100 + 25 - 400 = 125.
				scroller.startScroll(fx, fy, (XmDate.length < 3 ? 3 : XmDate.length)
						* XScale + 25 - XLength - fx, 0);
				invalidate();
				flag = false;
			}

			// 阻止父类ontouch
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	public int paintWidth = 2;

	/**
	 * ACTION_DOWN returns true so the view keeps receiving the rest of the gesture. When XmDate or
	 * SsyDate is null, the method returns false and the gesture is ignored.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		if (XmDate != null && SsyDate != null) {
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

				// lastX - dx is positive when the finger moves left, which raises scrollX and
				// brings later columns into view. A 50 px drag scrolls 60 px.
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
					scroller.startScroll(fx, fy, -fx, 0);
					invalidate();
				}
				// 右滑过界，回到右边界
				else if (fx > (XmDate.length
						* XScale + 25 - XLength)) {
					// The snap-back target is the same right-end offset the first draw scrolls to.
					scroller.startScroll(fx, fy, ((XmDate.length < 3 ? 3 : XmDate.length)
							* XScale + 25 - XLength)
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

		// While the animation runs, each call moves to the Scroller's current offset and
		// invalidates. That triggers another draw and another computeScroll, repeating until
		// computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			// 重写computeScroll()方法
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
