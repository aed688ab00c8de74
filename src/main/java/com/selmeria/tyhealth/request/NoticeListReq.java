/*
 * Asks for one page of notices for a customer and employee from a given device type.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the notice list (op 2019).
 */
public class NoticeListReq extends CommonReq {
	private String custId;
	private String employeeId;
	/**
	 * firstIndex is a primitive int, so it starts at 0 rather than null when never set.
	 */
	private int firstIndex;
	private String mobileType;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}
}
