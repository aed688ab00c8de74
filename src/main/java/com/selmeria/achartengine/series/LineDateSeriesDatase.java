/*
 * Turns parallel lists of coordinate arrays into one titled XYSeries per line, added to the
 * dataset in index order for a line chart to draw.
 */
package com.selmeria.achartengine.series;

import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

/**
 * One XYSeries per title, its points paired by index from the x and y arrays of the same position.
 */
public class LineDateSeriesDatase extends XYMultipleSeriesDataset {
	/**
	 * @param titles 各线的名称
	 * @param x 各线的横坐标
	 * @param y 各线的纵坐标
	 * @param size 线数
	 */
	public LineDateSeriesDatase(String[] titles, List<double[]> x, List<double[]> y, int size) {
		for (int i = 0; i < size; i++) {
			XYSeries series = new XYSeries(titles[i]);
			// The x array sets the point count, so y.get(i) must hold at least as many values.
			for (int k = 0; k < x.get(i).length; k++) {
				series.add(x.get(i)[k], y.get(i)[k]);
			}
			addSeries(series);
		}
	}
}
