/*
 * Draws a static label column for a chart, with a coloured table below it. setInfo counts the
 * dates whose flag is false, and that count becomes the number of table rows. onDraw splits the
 * height into Y.length + 1 label bands plus one band per row. It then draws the right-edge rule,
 * the table grid and the coloured row fills, followed by the '@'-split text and the Y labels with
 * a '%' suffix.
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
public class ZhuCharsStaticView extends View {
	private String[] Y; // Y轴标品
	private String[] X; // X轴标品
	public int[] Data; // y轴数据
	public String[] XLabel;// x轴标品
	public String[] YLabel;
	public int XScale; // x 刻度长度
	public int YScale; // y 刻度长度
	public int YLength;
	public int XLength;
	public int paintWidth = 5;
	public int translation = 35;
	private int quxianY; // 画出曲线Y的位置
	private int YdengFen;
	private int tableCount;// 表格数
	private int textSizs;// 字体大小

	private String[] strings;
	private List<XYDate> dates = new ArrayList<XYDate>();

	private Scroller scroller;

	public ZhuCharsStaticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * tableCount is reset before counting, so calling setInfo again does not add to the old row
	 * count.
	 */
	public void setInfo(TestObj testObj, String string) {
		this.tableCount = 0;
		this.Y = testObj.getY();
		this.X = testObj.getX();
		for (int i = 0; i < testObj.getDates().size(); i++) {
			if (testObj.getDates().get(i).isFlag() == false) {
				tableCount++;
			}
		}
		strings = string.split("@");
		this.dates = testObj.getDates();
		invalidate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// 如果没有数值数组，那么退出。
		if ((Y == null) || (X == null) || dates == null)
			return;
		// Worked example with 5 Y labels, 2 unflagged dates and an 800 px high view: YdengFen = 8
		// and YScale = 100. The table therefore starts at y = 600, with rows 600-700 and 700-800.
		quxianY = Y.length + 1;
		YdengFen = Y.length + 1 + tableCount;
		XScale = this.getWidth();
		YScale = this.getHeight() / YdengFen;
		XLength = this.getWidth();
		YLength = this.getHeight();
		textSizs = (YScale / 3) + 4;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(paintWidth);
		paint.setStyle(Paint.Style.FILL);
		System.out.println("XPoint:" + " " + " YPoint:" + " " + " XLength:"
				+ XLength + "  YLength:" + YLength);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		// Y轴
		canvas.drawLine(XLength, YScale, XLength, YScale * (quxianY - 1), paint);

		// X表格线
		if (tableCount > 0) {
			// tableCount rows need tableCount + 1 horizontal lines, counting the bottom edge.
			for (int i = 0; i <= tableCount; i++) {
				canvas.drawLine(0, YScale * (quxianY + i), XLength, YScale
                        * (quxianY + i), paint);
			}
		}

		// 垂直线
		for (int i = 0; i < X.length; i++) {
			// x steps by the full view width, so only i = 0 (left edge) and i = 1 (right edge)
			// fall on screen.
			canvas.drawLine(XLength * i, YScale * quxianY, XLength * i, YScale
					* YdengFen, paint);
		}

		// 画表格内容
		paint.setTextSize(textSizs);
		// count is the table row index. It advances only for unflagged dates, which matches the
		// row count made in setInfo.
		int count = 0;
		for (int i = 0; i < dates.size(); i++) {
			XYDate xyDate = dates.get(i);
			xyDate.getXyDates();
			if (!xyDate.isFlag()) {
				// The fill colour is chosen by the date's index in the whole list, not by its row,
				// so Config.color needs at least dates.size() entries.
				paint.setColor(Config.color[i]);
				canvas.drawRect(0, YScale * (quxianY + count), XLength, YScale
                        * (quxianY + 1 + count), paint);
				paint.setColor(Color.WHITE);
				count++;
			}
		}

		// 画说明文字
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSizs);
		// The three '@' parts are stacked around the first band boundary, one text size apart.
		if (strings.length == 3) {
			canvas.drawText(strings[0], XLength - textSizs * 1 - 4, YScale - textSizs - 1, paint);
			canvas.drawText(strings[1], XLength - textSizs * 1 - 4, YScale, paint);
			canvas.drawText(strings[2], XLength - textSizs * 1 - 4, YScale + textSizs + 1, paint);
		}

		// 画Y轴上的文字
		for (int j = 3; j <= Y.length + 1; j++) {
			// Y[0] is skipped because j starts at 3. The centring estimate counts the appended '%'
			// as one extra character.
			canvas.drawText(Y[j - 2] + "%",
					(XLength - textSizs * ((Y[j - 2].length() + 1) / 2)) / 2,
					YScale * (j) - YScale, paint);

		}

	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
