/*
 * Holds slice names and values in two lists that callers fill through the getters; size() counts
 * names only, so both lists must grow together.
 */
package com.selmeria.achartengine.series;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>饼图数据集</b>: the names and values of the slices, paired by index.
 */
public class PieSet {
	private List<String> names = new ArrayList<String>();
	private List<Double> values = new ArrayList<Double>();

	public List<String> getNames() {
		return names;
	}

	public List<Double> getValues() {
		return values;
	}

	/** 份数 */
	public int size() {
		return names.size();
	}
}
