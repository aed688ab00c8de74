/*
 * Collects the sign-up form as seven write-only String fields with one setter each; they can be
 * set in any order, nothing here checks their format or presence, and any left unset stays null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request registering an account (op 2005).
 */
public class CusterMessageReq extends CommonReq {
	private String employeeCode;
	private String employeeName;
	private String employeeSex;
	private String identifyCode;
	private String mobilePhone;
	private String password;
	private String verifyCode;

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public void setEmployeeSex(String employeeSex) {
		this.employeeSex = employeeSex;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * verifyCode is stored as typed; no code in this class compares it against anything.
	 */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
