/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart;

/** The slices: values, fills and labels, one of each per slice. */
public class PieDataSerie {
	public final double[] values;
	public final FillStyle[] styles;
	public final String[] labels;
	public double textDistanceToCenter;
	public Object valueFont;

	public PieDataSerie(double[] values, FillStyle[] styles, boolean[] gaps, String[] labels) {
		this.values = values;
		this.styles = styles;
		this.labels = labels;
	}
}
