/*
 * Gives a pie chart one series renderer per slice, with colours taken in turn from a ten-entry
 * palette.
 */
package com.selmeria.achartengine.series;

import android.graphics.Color;

import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * One renderer per slice, coloured as LineDateSeriesRenderer colours its series.
 */
public class PieDateRenderer extends DefaultRenderer {
	int[] colors = new int[]{Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.CYAN,
									Color.DKGRAY, Color.LTGRAY, Color.TRANSPARENT, Color.GRAY, Color.DKGRAY};

	/**
	 * @param size 份数
	 */
	public PieDateRenderer(int size) {
		for (int i = 0; i < size; i++) {
			XYSeriesRenderer mRenderer = new XYSeriesRenderer();
			// The index wraps modulo 10, so slice 10 reuses colour 0; with size 12, slices 10 and
			// 11 get BLUE and GREEN.
			mRenderer.setColor(colors[i%10]);
			addSeriesRenderer(mRenderer);
		}
	}
}
