/*
 * Sends product_id and user_id, named with underscores unlike the camelCase of the other requests;
 * both stay null until set.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of a token for the external booking page (token op 0).
 */
public class TokenRequest extends CommonReq {
	private String product_id;
	private String user_id;

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
