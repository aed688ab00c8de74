/*
 * One request type used for several calls. Each setter fills one key, and keys never set stay
 * null, so a caller sets only the keys its call needs. adviceId and adviceCategoryId go together,
 * matching the pairs in ReportAdvice.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonReq;

/**
 * Request keyed by user (ssid), hut (houseId) or advice (adviceId, adviceCategoryId).
 */
public class ReportParam extends CommonReq {

	private String ssid;
	private String houseId;
	private String adviceId;
	private String adviceCategoryId;

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}

	public void setAdviceCategoryId(String adviceCategoryId) {
		this.adviceCategoryId = adviceCategoryId;
	}
}
