/*
 * Adds a single write-only String id to CommonReq; unset, it stays null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request sending an SMS verification code (op 405).
 */
public class VerifyReq extends CommonReq {
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
