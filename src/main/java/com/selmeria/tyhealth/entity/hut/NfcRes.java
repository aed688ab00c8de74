/*
 * Response built on CommonRes that returns houseName, deviceName and custId as Strings. Each stays
 * null until its setter runs, and nothing here checks the values.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

public class NfcRes extends CommonRes {
	private String houseName;
	private String deviceName;
	private String custId;
	public String getHouseName() {
		return houseName;
	}
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
}
