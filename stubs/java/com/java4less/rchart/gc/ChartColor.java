/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart.gc;

/** A colour, as ARGB. */
public class ChartColor {
	public static final int BLACK = 0xFF000000;
	public static final int BLUE = 0xFF0000FF;
	public static final int BLUEVIOLET = 0xFF8A2BE2;
	public static final int CYAN = 0xFF00FFFF;
	public static final int GREEN = 0xFF008000;
	public static final int PINK = 0xFFFFC0CB;
	public static final int RED = 0xFFFF0000;
	public static final int SKYBLUE = 0xFF87CEEB;
	public static final int YELLOW = 0xFFFFFF00;

	public final int argb;

	public ChartColor(int argb) {
		this.argb = argb;
	}
}
