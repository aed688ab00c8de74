/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves: only
 * the members the app calls. Data and series renderers are kept; display settings are taken and
 * dropped, and a chart view is a plain View that draws nothing.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	/**
	 * Values are kept but cannot be read back, while AChartEngine's series offers getCategory and
	 * getValue.
	 */
	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}
}
