/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves: only
 * the members the app calls. Data and series renderers are kept; display settings are taken and
 * dropped, and a chart view is a plain View that draws nothing.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	/**
	 * Nothing here reads series back, unlike AChartEngine's getSeriesAt.
	 */
	public void addSeries(XYSeries series) {
		this.series.add(series);
	}
}
