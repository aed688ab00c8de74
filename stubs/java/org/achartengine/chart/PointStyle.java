/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves: only
 * the members the app calls. Data and series renderers are kept; display settings are taken and
 * dropped, and a chart view is a plain View that draws nothing.
 */
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * AChartEngine's enum also has X, TRIANGLE, SQUARE and POINT.
	 */
	CIRCLE
}
