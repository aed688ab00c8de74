/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves: only
 * the members the app calls. Data and series renderers are kept; display settings are taken and
 * dropped, and a chart view is a plain View that draws nothing.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * AChartEngine's class extends SimpleSeriesRenderer, and this one extends nothing.
 */
public class XYSeriesRenderer {
	public void setColor(int color) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setDisplayChartValues(boolean display) {
	}
}
