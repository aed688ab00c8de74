/*
 * Request parameters built on BaseReq that add a testId and an ssid, both plain Strings stored
 * without checks.
 */
package com.selmeria.tyhealth.request.hut;

import com.selmeria.tyhealth.request.BaseReq;

public class ReportListParam extends BaseReq {
	private String testId;
	/* 申请单ID */
	private String ssid;

	public String getTestId() {
		return testId;
	}

	public String getSsid() {
		return ssid;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}

	public void setSsid(String ssid) {

		this.ssid = ssid;
	}

}
