/*
 * Carries userId with a String flag; neither is checked, and either stays null if its setter is
 * not called.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the subscription groups (op 2021).
 */
public class ReadReq extends CommonReq {
	private String flag;
	private String userId;

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
