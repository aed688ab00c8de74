/*
 * Shared by several hut test ops, so callers set only the fields their op needs among the device,
 * house, hut and item codes and the ssid; unset ones stay null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request about the customer's hut tests (ops 6, 12, 13, 17, 104, 110).
 */
public class UserTesReq extends CommonReq {
	private String deviceCode;
	private String houseId;
	private String hutcode;
	private String itemCode;
	private String ssid;

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public void setHutcode(String hutcode) {
		this.hutcode = hutcode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
}
