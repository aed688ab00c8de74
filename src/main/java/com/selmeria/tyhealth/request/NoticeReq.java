/*
 * Both fields start null; leaving id null is what keeps the request a list query rather than a
 * single-message fetch.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the message centre list (op 401); with an id, of that one message.
 */
public class NoticeReq extends CommonReq {
	private String userId;
	private String id;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setId(String id) {
		this.id = id;
	}
}
