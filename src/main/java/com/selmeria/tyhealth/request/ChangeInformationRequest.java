/*
 * Write-only request: employeeId picks the customer while employeeName and identifyCode carry the
 * new values; a field left unset stays null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request updating the customer's name or ID number (op 2031).
 */
public class ChangeInformationRequest extends CommonReq {
	private String employeeId;
	private String employeeName;
	private String identifyCode;

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}
}
