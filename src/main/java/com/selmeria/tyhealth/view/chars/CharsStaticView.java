/*
 * Draws the static label column of a chart together with a legend of colored bands. The height is
 * split into Y.length + 1 value bands plus one band per flagged series in the TestObj. setInfo
 * counts the flagged series into tableCount and stores the arrays, title, bottom text and series
 * list, then requests a redraw. onDraw recomputes sizes from the view's size, draws the band
 * borders and fills one colored band per flagged series in list order. It then writes the title at
 * the top, the bottom text in the last value band, an optional three-part unit label and the Y
 * values.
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

import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.XYDate;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CharsStaticView extends View {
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
	private String xstring;
	/**
	 * 构造
	 * 
	 * @param context
	 * @param attrs
	 */
	public CharsStaticView(Context context, AttributeSet attrs) {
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
	 * @param _xstring
	 *            底部文字
	 */
	public void setInfo(TestObj testObj, String _src, String _xstring) {

		// Reset before counting, so repeated setInfo calls do not add up.
		tableCount = 0;
		this.Y = testObj.getY();
		this.X = testObj.getX();
		// tableCount must match the flagged entries of the same list that is stored in dates,
		// because onDraw sizes the bands from it and fills one band per flagged entry.
		for (int i = 0; i < testObj.getDates().size(); i++) {
			if (testObj.getDates().get(i).isFlag()) {
				tableCount++;// 颜色表
			}
		}
		this.xstring = _xstring;
		this.src = _src;
		this.strings = _src.split("@");
		this.dates = testObj.getDates();
		this.invalidate();// 重画，调用 onDraw (Canvas canvas)方法
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		if (Y == null || X == null || dates == null) {
			return;
		}
		quxianY = Y.length + 1;
		// Example: 4 Y values and 2 flagged series give 7 bands. At a height of 700 each band is
		// 100 px, the value bands end at 500, and the colored bands fill 500–600 and 600–700.
		YdengFen = Y.length + 1 + tableCount;
		XScale = this.getWidth();// 宽
		YScale = this.getHeight() / YdengFen;// 高
		XLength = this.getWidth();// 宽
		YLength = this.getHeight();// 高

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
		paint.setColor(Color.BLACK);

		canvas.drawLine(XLength, YScale, XLength, YScale * (quxianY - 1), paint);
		if (tableCount > 0) {
			// tableCount + 1 lines frame the tableCount legend bands.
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
		XYDate dat;
		int li = 0;
		for (int i = 0; i < dates.size(); i++) {
			dat = dates.get(i);
			dat.getXyDates();
			if (dat.isFlag()) {
				// The color is picked by the series' position in the full list, not by its rank
				// among flagged ones. li counts only flagged series and selects the band row.
				paint.setColor(Config.color[i]);
				canvas.drawRect(0, YScale * (quxianY + li), XLength, YScale
						* (quxianY + 1 + li), paint);
				paint.setColor(Color.WHITE);// 设置颜色
				li++;
			}

		}

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		// The baseline is YScale*(Y.length+1) - YScale/2: 450 in the example, the middle of the
		// last value band.
		canvas.drawText(xstring, (XLength - (textSizs * (xstring.length() / 2)))
				/ 2, YScale * (Y.length + 2) - YScale - YScale / 2, paint);
		// The title baseline is on the first band line, 100 px in the example.
		canvas.drawText(src, (XLength - (textSizs * (src.length() / 2))) / 2,
				YScale * (1), paint);
		// Only text that splits into exactly three "@" parts is drawn, stacked near the right edge
		// 1 + textSizs apart.
		if (strings.length == 3) {
			canvas.drawText(strings[0], XLength - (textSizs * 1) - 4, YScale
					- textSizs - 1, paint);
			canvas.drawText(strings[1], XLength - (textSizs * 1) - 4, YScale,
					paint);
			canvas.drawText(strings[2], XLength - (textSizs * 1) - 4, YScale
					+ textSizs + 1, paint);
		}

		// Y[0] is skipped; the example draws Y[1]..Y[3] with baselines at 200, 300 and 400.
		for (int i = 3; i <= Y.length + 1; i++) {// y轴的值域i-2
			canvas.drawText(Y[i - 2] + "", (XLength - (textSizs * ((Y[i - 2]
					.length() + 1) / 2))) / 2, YScale * (i) - YScale, paint);
		}

	}

	@Override
	public void computeScroll() {// 平滑移动时里用到的方法
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}
}
