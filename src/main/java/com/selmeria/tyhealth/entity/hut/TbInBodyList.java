/*
 * Holds a list of TbInBody records as the result of a BaseRes subclass, stored and returned as
 * given.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class TbInBodyList extends BaseRes {
	private List<TbInBody> result;

	public List<TbInBody> getResult() {
		return result;
	}

	public void setResult(List<TbInBody> result) {
		this.result = result;
	}
	
	
}
