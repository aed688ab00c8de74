/*
 * Request body with setters only: the caller sets ssid and type before sending, and either one
 * left unset stays null.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of a measurement list (op 0): the customer's ID number and the measurement type.
 */
public class SsidJsonReq extends CommonReq {
	private String ssid;
	private String type;

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setType(String type) {
		this.type = type;
	}
}
