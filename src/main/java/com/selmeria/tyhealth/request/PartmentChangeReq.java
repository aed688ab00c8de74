/*
 * Pairs the employee with the new department id; both are Strings that stay null until their
 * setters run.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request changing the customer's department (op 2031).
 */
public class PartmentChangeReq extends CommonReq {
	private String departId;
	private String employeeId;

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
