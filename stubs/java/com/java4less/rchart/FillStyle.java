/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartColor;

public class FillStyle {
	public final ChartColor color;

	public FillStyle(ChartColor color) {
		this.color = color;
	}
}
