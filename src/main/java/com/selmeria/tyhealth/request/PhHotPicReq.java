/*
 * Request with two strings, a code and a hosID, and plain accessors that do no checks.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class PhHotPicReq extends CommonReq {

	private String code;
	
	private String hosID;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHosID() {
		return hosID;
	}

	public void setHosID(String hosID) {
		this.hosID = hosID;
	}


}
