/*
 * Pairs a list of Vision records with whatever BaseRes declares; the list is stored and returned
 * as given.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class VisionList extends BaseRes {
	private List<Vision> result;

	public List<Vision> getResult() {
		return result;
	}

	public void setResult(List<Vision> result) {
		this.result = result;
	}

	
}
