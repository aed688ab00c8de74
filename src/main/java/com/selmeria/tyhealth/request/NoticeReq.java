package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the message centre list (op 401).
 */
public class NoticeReq extends CommonReq {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
