/*
 * Wraps one OpSuggest entity as the request payload, with a plain getter and setter.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.OpSuggest;
import com.melnevik.base.gson.CommonReq;

public class MobileSuggestReq extends CommonReq {
	private OpSuggest suggest;

	public OpSuggest getSuggest() {
		return suggest;
	}

	public void setSuggest(OpSuggest suggest) {
		this.suggest = suggest;
	}
	
	

	
}
