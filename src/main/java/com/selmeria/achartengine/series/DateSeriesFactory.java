/*
 * Builds AChartEngine chart views from fixed sample data. The line view pairs a
 * LineDateSeriesDatase of two series with a LineDateSeriesRenderer, whose x-axis text labels come
 * from the given date range. The pie view pairs a PieDateRenderer with a PieDateDatase. Each
 * method passes its dataset and renderer to ChartFactory, which returns the GraphicalView.
 */
package com.selmeria.achartengine.series;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class DateSeriesFactory {
	/** 
	 * <b>创建日期线性视图</b>
	 * @param context
	 * @param lineSet 普通数据集
	 * @param dateType 1按天 2 按月 3按年
	 * @param form 起始时间 
	 * @param to 结束时间 
	 * @return
	 */
	public GraphicalView createLineDateView(Context context, LineSet lineSet, int dateType, Calendar form, Calendar to){
		// The same size goes to the dataset and to the renderer, so each series gets its own
		// series renderer.
		int size = 2;
		
		String[] titles = new String[]{"第一项", "第二项"};
		List<double[]> x = new ArrayList<double[]>();
		List<double[]> y = new ArrayList<double[]>();
		
		x.add(new double[]{0, 1, 2, 3, 4, 5});
		y.add(new double[]{300, 140, 500, 210, 210, 250});
		x.add(new double[]{0, 1, 2, 3, 4, 5});
		y.add(new double[]{11, 2, 3, 23, 21, 6});
		
		XYMultipleSeriesDataset mDataset ;
		mDataset = new LineDateSeriesDatase(titles, x, y, size);
		
		// The renderer advances form while it builds the date labels, so the caller's Calendar
		// ends at or past to.
		XYMultipleSeriesRenderer mRenderer = new LineDateSeriesRenderer(dateType, form, to, size);
		
		
		return ChartFactory.getLineChartView(context, mDataset, mRenderer);
	}
	
	

	/**
	 * <b>创建日期饼图视图</b>
	 * @param context
	 * @return
	 */
	public GraphicalView createPieDateView(Context context){
		// Only the first size names and values are added to the pie series.
		int size = 5;
		
		String[] names = new String[]{"1日", "4日", "23日", "12日", "8日",};
		double[] values = new double[] {12, 14, 11, 10, 19, 20};
		
		DefaultRenderer mRenderer = new PieDateRenderer(size);
		
		CategorySeries mSeries = new PieDateDatase(names, values, size);
		
		return ChartFactory.getPieChartView(context, mSeries, mRenderer);
	}
	
}
