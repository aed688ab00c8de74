/*
 * Sends the customer id with two location values as Strings; each stays null until set.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request sending the customer's location to find the nearest hut (op 2041).
 */
public class LotitudeReq extends CommonReq {
	private String custId;
	/**
	 * dimensionality is the location value sent beside longitude; both are text, so the caller
	 * chooses their number format.
	 */
	private String dimensionality;
	private String longitude;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setDimensionality(String dimensionality) {
		this.dimensionality = dimensionality;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
