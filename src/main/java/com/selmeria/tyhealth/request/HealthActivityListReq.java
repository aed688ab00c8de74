/*
 * Pages the activity list for one customer and employee, with type narrowing the kind of activity.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the activity list (op 2013).
 */
public class HealthActivityListReq extends CommonReq {
	private String custId;
	private String employeeId;
	/**
	 * firstIndex is a primitive int, so it reads 0 when never set, unlike the String fields which
	 * stay null.
	 */
	private int firstIndex;
	private String type;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

	public void setType(String type) {
		this.type = type;
	}
}
