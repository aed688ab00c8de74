/*
 * Adds a single ssid String to CommonReq; unset, it stays null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the huts near the customer (op 16).
 */
public class nearhutReq extends CommonReq {
	private String ssid;

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
}
