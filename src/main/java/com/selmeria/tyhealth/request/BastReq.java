/*
 * One String id on top of CommonReq; what it identifies depends on the op it travels with.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request carrying one id (ops 2006, 117, 118, 126).
 */
public class BastReq extends CommonReq {
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
