/*
 * Sets up a multi-series line chart renderer with one filled-circle series renderer per series,
 * coloured from a ten-entry palette. Its x-axis text labels come either from a calendar range
 * stepped by day, month or year, or from a given string array. Both constructors then hide the
 * numeric x labels, tilt the text labels, set a black background with white axes and turn on zoom.
 */
package com.selmeria.achartengine.series;

import android.graphics.Color;

import java.util.Calendar;

import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineDateSeriesRenderer extends XYMultipleSeriesRenderer {
	int[] colors = new int[]{Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.CYAN,
									Color.DKGRAY, Color.LTGRAY, Color.TRANSPARENT, Color.GRAY, Color.DKGRAY};

	public LineDateSeriesRenderer(int dateType, Calendar form, Calendar to, int size) {
		for (int i = 0; i < size; i++) {
			XYSeriesRenderer mRenderer = new XYSeriesRenderer();
			// The index wraps at 10, so series 10 reuses the first colour.
			mRenderer.setColor(colors[i%10]);
			mRenderer.setPointStyle(PointStyle.CIRCLE);
			mRenderer.setFillPoints(true);
			addSeriesRenderer(mRenderer);
		}
		
		addTextLabelByDateType(dateType, form, to);
		
		setXLabelsAngle(-25f);
		// With zero numeric labels, only the text labels added above appear on the x-axis.
		setXLabels(0);
		setShowGridX(true);
		setShowGridY(true);
		setShowLegend(true);
		setBackgroundColor(Color.BLACK);
		setExternalZoomEnabled(true);
		setZoomEnabled(true);
		
		setAxesColor(Color.WHITE);
		setLabelsColor(Color.WHITE);
	}
	
	public LineDateSeriesRenderer(String[] sub, int size) {
		for (int i = 0; i < size; i++) {
			XYSeriesRenderer mRenderer = new XYSeriesRenderer();
			mRenderer.setColor(colors[i%10]);
			mRenderer.setPointStyle(PointStyle.CIRCLE);
			mRenderer.setFillPoints(true);
			addSeriesRenderer(mRenderer);
		}
		
		for (int i = 0; i < sub.length; i++) {
			addTextLabel(i, sub[i]);
		}
		
		setXLabelsAngle(-25f);
		setXLabels(0);
		setShowLegend(true);
		setBackgroundColor(Color.BLACK);
		setExternalZoomEnabled(true);
		setZoomEnabled(true);
		
		setAxesColor(Color.WHITE);
		setLabelsColor(Color.WHITE);
	}
	
	/**
	 * Moves form forward one unit at a time and labels positions 0, 1, 2 and so on while form is
	 * still strictly before to. For example, with form on the 30th of a 31-day month and to on the
	 * 2nd of the next month, dateType 1 gives "30日", "31日" and "1日". Any dateType other than 1 or
	 * 2 steps by year, and form is changed in place.
	 */
	private void addTextLabelByDateType(int dateType, Calendar form, Calendar to) {
		int i = 0;
		switch (dateType) {
		case 1:
			long t = form.getTime().getTime();
			while(form.getTime().getTime() < to.getTime().getTime() ){
				addTextLabel(i, form.get(Calendar.DAY_OF_MONTH) + "日");
				form.add(Calendar.DAY_OF_MONTH, 1);
				i++;
			}
			
			break;

		case 2:
			t = form.getTime().getTime();
			while(form.getTime().getTime() < to.getTime().getTime() ){
				addTextLabel(i, (form.get(Calendar.MONTH)+1) + "月");
				form.add(Calendar.MONTH, 1);
				i++;
			}
			break;
			
		default:
			t = form.getTime().getTime();
			while(form.getTime().getTime() < to.getTime().getTime() ){
				addTextLabel(i,  form.get(Calendar.YEAR) + "年");
				form.add(Calendar.YEAR, 1);
				i++;
			}
			break;
		}
	}
}
