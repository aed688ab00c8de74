/*
 * Gives chart subclasses helpers that turn raw arrays into AChartEngine bar data and renderer
 * objects, and that fill in the common renderer settings. The data set and the renderer are built
 * separately and are paired series to series renderer by position.
 */
package com.selmeria.tyhealth.view;

import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Base of the bar charts: builds their data set and renderer, and sets their titles and ranges.
 */
public abstract class AbstractDemoChart {
  /**
   * Builds a bar data set: one series per title, its values at x = 1, 2, 3 and so on.
   * 
   * @param titles
   *          the series titles
   * @param values
   *          the values of each series, by the titles' index
   * @return the data set
   */
  protected XYMultipleSeriesDataset buildBarDataset(String[] titles, List<double[]> values) {
    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    for (int i = 0; i < titles.length; i++) {
      XYSeries series = new XYSeries(titles[i]);
      // values must hold at least one array per title, because it is read at each title's index.
      double[] v = values.get(i);
      for (int k = 0; k < v.length; k++) {
        // x starts at 1, so the values {3, 5} become the points (1, 3) and (2, 5).
        series.add(k + 1, v[k]);
      }
      dataset.addSeries(series);
    }
    return dataset;
  }

  /**
   * Builds a bar renderer with one series renderer per colour.
   * 
   * @param colors
   *          the series colours
   * @return the renderer
   */
  protected XYMultipleSeriesRenderer buildBarRenderer(int[] colors) {
    XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    for (int color : colors) {
      XYSeriesRenderer r = new XYSeriesRenderer();
      r.setColor(color);
      // The i-th colour styles the i-th series added to the data set.
      renderer.addSeriesRenderer(r);
    }
    return renderer;
  }

  /**
   * Sets the chart and axis titles, the axis ranges and the axis and label colours.
   */
  protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
      String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
      int labelsColor) {
    renderer.setChartTitle(title);
    renderer.setXTitle(xTitle);
    renderer.setYTitle(yTitle);
    renderer.setXAxisMin(xMin);
    renderer.setXAxisMax(xMax);
    renderer.setYAxisMin(yMin);
    renderer.setYAxisMax(yMax);
    renderer.setAxesColor(axesColor);
    renderer.setLabelsColor(labelsColor);
  }
}
