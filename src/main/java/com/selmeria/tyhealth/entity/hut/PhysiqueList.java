/*
 * Extends BaseRes with a result list of Physique records, which is stored and returned exactly as
 * passed in.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class PhysiqueList extends BaseRes {
	private List<Physique> result;

	public List<Physique> getResult() {
		return result;
	}

	public void setResult(List<Physique> result) {
		this.result = result;
	}
	
}
