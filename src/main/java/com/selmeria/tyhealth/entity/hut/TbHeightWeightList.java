/*
 * Pairs a list of TbHeightWeight records with whatever BaseRes declares; the list is stored and
 * returned as given, and is null until set.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class TbHeightWeightList extends BaseRes {
	private List<TbHeightWeight> result;

	public List<TbHeightWeight> getResult() {
		return result;
	}

	public void setResult(List<TbHeightWeight> result) {
		this.result = result;
	}
	
}
