/*
 * Identifies the customer and employee along with the device type and display mode for the round
 * items query; each field stays null unless its setter is called.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the CMS round items (op 2012).
 */
public class LibiaoReq extends CommonReq {
	private String custId;
	private String employeeId;
	private String mobileType;
	private String showType;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}
}
