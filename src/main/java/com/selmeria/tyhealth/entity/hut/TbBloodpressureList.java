/*
 * Pairs a list of TbBloodpressure records with whatever BaseRes declares; the list is stored and
 * returned as given, and is null until set.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class TbBloodpressureList extends BaseRes {
	private List<TbBloodpressure> result;

	public List<TbBloodpressure> getResult() {
		return result;
	}

	public void setResult(List<TbBloodpressure> result) {
		this.result = result;
	}
	
}
