package com.selmeria.achartengine.series;

import org.achartengine.model.CategorySeries;

public class PieDateDatase extends CategorySeries {
	/**
	 * @param names 各份数的名称
	 * @param values 各份数的值
	 * @param size 份数
	 */
	public PieDateDatase(String[] names, double[] values, int size) {
		// Needs at least size entries in both arrays, or indexing throws.
		super("圆");
		for (int i = 0; i < size; i++) {
			this.add(names[i], values[i]);
		}
	}
	
	/**
	 * <b>用自己的数据集来创建饼图数据集</b>
	 * @param pieSet
	 */
	public PieDateDatase(PieSet pieSet){
		super("圆");
		// Names and values pair by index; both lists need pieSet.size() entries.
		for (int i = 0; i < pieSet.size(); i++) {
			this.add(pieSet.getNames().get(i), pieSet.getValues().get(i));
		}
	}

}
