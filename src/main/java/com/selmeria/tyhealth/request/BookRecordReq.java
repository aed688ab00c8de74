/*
 * Adds only employeeId to CommonReq; left unset, it stays null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the report trend (op 2040).
 */
public class BookRecordReq extends CommonReq {
	private String employeeId;

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
