/*
 * Adds one houseId String to CommonRes, with both a setter and a getter.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply naming the hut nearest to the sent location.
 */
public class LocatudeRes extends CommonRes {

	private String houseId;

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
}
