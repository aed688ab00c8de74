/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart.gc;

public class GraphicsProvider {

	public static ChartColor getColor(int argb) {
		return new ChartColor(argb);
	}

	/** The font's size in pixels stands for the font. */
	public static Object getFont(String name, int style, int size) {
		return Integer.valueOf(size);
	}
}
