/*
 * Draws a static column of text against bands cut from the view's height: Y.length + 1 equal
 * bands, the Y values from the second entry on written centered one per band, and the title
 * written centered in the bottom band. setInfo stores the arrays and title and requests a redraw.
 * onDraw recomputes every size from the current width and height on each pass, so the layout
 * follows any resize. A Scroller is kept for smooth scrolling and advanced through computeScroll.
 */
package com.selmeria.tyhealth.view.chars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CharsStaticNewView extends View {
	private String[] Y;
	private String[] X;
	private String[] strings;
	public int paintWidth = 5;
	public int translation = 35;
	public int[] Data;
	public int XScale;// x刻度
	public int YScale;// Y刻度
	public int XLength;// X轴的长度
	public int YLength;// Y周的长度
	public String[] XLabel;// X轴的名称
	public String[] YLabel;// Y轴的名称
	private Scroller scroller;
	private int quxianY;// 数据Y轴中数组的长度+1，是X轴的分割线
	private int YdengFen;// 把Y轴总共分割的长度
	private int tableCount;// 颜色表
	private int textSizs;
	private List<XYDate> dates = new ArrayList<XYDate>();
	private String src;
	/**
	 * 构造
	 * 
	 * @param context
	 * @param attrs
	 */
	public CharsStaticNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);

	}

	/**
	 * 设置x轴,y轴显示的数组
	 * 
	 * @param testObj
	 *            x轴、y轴及数据
	 * @param _src
	 *            标题，以"@"分隔
	 */
	public void setInfo(TestObj testObj, String _src) {

		// tableCount is reset and not raised here, so onDraw divides the height into Y.length + 1
		// bands only.
		tableCount = 0;
		this.Y = testObj.getY();
		this.X = testObj.getX();
		this.src = _src;
		this.strings = _src.split("@");
		this.dates = testObj.getDates();
		this.invalidate();// 重画，调用 onDraw (Canvas canvas)方法
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// Nothing is drawn until setInfo has supplied the arrays.
		if (Y == null || X == null || dates == null) {
			return;
		}
		quxianY = Y.length + 1;
		YdengFen = Y.length + 1 + tableCount;
		XScale = this.getWidth();// 宽
		// Integer division: a height of 600 with 5 Y values gives 6 bands of 100 px, and any
		// remainder is left unused at the bottom.
		YScale = this.getHeight() / YdengFen;// 高
		XLength = this.getWidth();// 宽
		YLength = this.getHeight();// 高

		// Font size follows band height: 100 px bands give a size of 37.
		textSizs = (YScale / 3) + 4;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		System.out.println("XPoint:  YPoint:  XLength:"
				+ XLength + "  YLength:" + YLength);
		paint.setStrokeWidth(1);
		paint.setColor(Color.rgb(125, 125, 125));

		canvas.drawLine(XLength, YScale, XLength, YScale * (quxianY - 1), paint);
		if (tableCount > 0) {
			for (int i = 0; i <= tableCount; i++) {
				canvas.drawLine(0, YScale * (quxianY + i), XLength, YScale
						* (quxianY + i), paint);
			}
		}// 画颜色表边框

		for (int i = 0; i < X.length; i++) {// 总轴线的下标
			canvas.drawLine(i * XLength, YScale * quxianY, i * XLength, YScale
					* YdengFen, paint);
		}
		paint.setTextSize(textSizs);
		paint.setStrokeWidth(1);
		paint.setColor(Color.rgb(125, 125, 125));
		// The x offset subtracts textSizs for every two characters (integer halved) and then
		// halves the rest, so centering is approximate. The baseline works out to
		// YScale*(Y.length+1) - YScale/2, the middle of the last band (550 in the 600 px example).
		canvas.drawText(src, (XLength - (textSizs * (src.length() / 2))) / 2,
				YScale * (Y.length + 2) - YScale - YScale / 2, paint);

		// Y[0] is never written. With 5 values, i runs from 3 to 6 and draws Y[1]..Y[4] with
		// baselines at 200, 300, 400 and 500 px.
		for (int i = 3; i <= Y.length + 1; i++) {// y轴的值域i-2
			canvas.drawText(Y[i - 2] + "", (XLength - (textSizs * ((Y[i - 2]
					.length() + 1) / 2))) / 2, YScale * (i) - YScale, paint);
		}

	}

	@Override
	public void computeScroll() {// 平滑移动时里用到的方法
		// While a scroll is running, the view moves to the scroller's current offset and redraws,
		// which calls this method again until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
