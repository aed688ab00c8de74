/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartColor;

public class LineStyle {
	public final float width;
	public final ChartColor color;

	public LineStyle(float width, ChartColor color, int type) {
		this.width = width;
		this.color = color;
	}
}
