/*
 * Sends hut conditions and an ssid, both Strings passed through without checks and null until set.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the linked huts by condition (op 5).
 */
public class HutQueryReq extends CommonReq {
	private String hutConditions;
	private String ssid;

	public void setHutConditions(String hutConditions) {
		this.hutConditions = hutConditions;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
}
