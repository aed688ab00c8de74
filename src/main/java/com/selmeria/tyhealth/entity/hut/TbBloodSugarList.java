/*
 * Pairs a list of TbBloodSugar records with whatever BaseRes declares; the list is stored and
 * returned as given, and is null until set.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class TbBloodSugarList extends BaseRes {
	private List<TbBloodSugar> result;

	public List<TbBloodSugar> getResult() {
		return result;
	}

	public void setResult(List<TbBloodSugar> result) {
		this.result = result;
	}
	
}
