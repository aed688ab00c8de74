/*
 * Carries the scatter chart data that CharsSanView.setInfo reads: the X and Y labels and the
 * points to plot.
 */
package com.selmeria.tyhealth.view.chars;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply with the scatter chart: axis labels and the data points.
 */
public class DataObj extends CommonRes {

	private String[] x;
	private String[] y;
	private List<DataVulser> values;

	public String[] getX() {
		return x;
	}

	public String[] getY() {
		return y;
	}

	public List<DataVulser> getValues() {
		return values;
	}
}
