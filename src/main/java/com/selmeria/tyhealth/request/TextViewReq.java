/*
 * Sends the customer, employee and device type for the marquee query; all three are write-only
 * Strings that stay null unless set.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the marquee activity and notice titles (op 2039).
 */
public class TextViewReq extends CommonReq {
	private String custId;
	private String employeeId;
	private String mobileType;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}
}
