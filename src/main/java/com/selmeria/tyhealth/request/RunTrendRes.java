/*
 * Read-only chart data with no setters; xData and yData are separate lists, and maxValue and
 * minValue are boxed Doubles, so each may be null when the reply omits it.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.RunTrendItem;

import java.util.List;

/**
 * Reply of the step trend (op 2047): the x labels, the points and the value range.
 */
public class RunTrendRes extends CommonRes {
	private Double maxValue;
	private Double minValue;
	private List<String> xData;
	private List<RunTrendItem> yData;

	public Double getMaxValue() {
		return maxValue;
	}

	public Double getMinValue() {
		return minValue;
	}

	/**
	 * The getter keeps the lowercase x of the field name, so it reads getxData rather than
	 * getXData.
	 */
	public List<String> getxData() {
		return xData;
	}

	public List<RunTrendItem> getyData() {
		return yData;
	}
}
