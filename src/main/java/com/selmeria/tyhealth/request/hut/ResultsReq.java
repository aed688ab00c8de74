/*
 * Adds only custId to CommonReq; unset, it stays null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the test projects (op 2001).
 */
public class ResultsReq extends CommonReq {
	private String custId;

	public void setCustId(String custId) {
		this.custId = custId;
	}
}
