/*
 * Builds an AChartEngine stacked bar chart with two series, yjk and jk, labelled on the x axis by
 * the strings in age. execute sets up the renderer through helpers inherited from
 * AbstractDemoChart and returns a view ready to add to a layout.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class SalesStackedBarChart extends AbstractDemoChart {
  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  public String getName() {
    return "Sales stacked bar chart";
  }

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  public String getDesc() {
    return "The monthly sales for the last 2 years (stacked bar chart)";
  }

  /**
   * Executes the chart demo.
   * 
   * @param context
   *          the context
   * @return the chart view
   */
  public GraphicalView execute(Context context,String[] age,double[]yjk,double[]jk) {
    // Titles, value arrays and colors pair up by position, so the first color goes with yjk and
    // the second with jk.
    String[] titles = new String[] { "亚健康", "健康" };
    List<double[]> values = new ArrayList<double[]>();
    values.add(yjk);
    values.add(jk);
    int[] colors = new int[] { Color.rgb(68, 157, 252),Color.rgb(230, 74, 147)};
    XYMultipleSeriesRenderer renderer = buildBarRenderer(colors);
    setChartSettings(renderer, "亚健康人群分布统计", "年龄", "人数", 0.0,7, 0, 300, Color.BLACK, Color.BLACK);
    renderer.getSeriesRendererAt(0).setDisplayChartValues(true);
    renderer.getSeriesRendererAt(1).setDisplayChartValues(true);
    renderer.setChartValuesTextSize(20);
    renderer.setLabelsTextSize(20);
    renderer.setLegendTextSize(25);
    renderer.setXLabelsColor(Color.BLACK);
    renderer.setYLabelsColor(0,Color.BLACK);
    // Zero numeric x labels leaves only the text labels added below on the axis.
    renderer.setXLabels(0);
    renderer.setYLabels(10);
    renderer.setChartTitleTextSize(40);
    renderer.setPanEnabled(false,false);
    renderer.setZoomEnabled(false,false);
    renderer.setMarginsColor(Color.WHITE);//空白的部分Margins
	renderer.setBackgroundColor(Color.WHITE);
    renderer.setZoomEnabled(false);
    renderer.setPanEnabled(true);
    // Category i sits at x = i + 1, so the first age label is at 1 rather than on the origin.
    for (int i = 0; i < age.length; i++) {
        renderer.addXTextLabel((i+1), age[i]+"");
      }
    renderer.setXLabelsAlign(Paint.Align.LEFT);
    renderer.setYLabelsAlign(Paint.Align.LEFT);
    // Coming after the earlier pan calls, this leaves horizontal panning on and vertical panning
    // off, while zooming stays disabled.
    renderer.setPanEnabled(true, false);
    renderer.setZoomRate(1.1f);
    renderer.setBarSpacing(0.5);
    return ChartFactory.getBarChartView(context,
        buildBarDataset(titles, values), renderer, BarChart.Type.STACKED);
  }

}
