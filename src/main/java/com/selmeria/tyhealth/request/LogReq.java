/*
 * Carries the login credentials with the device identity: phone number, password, device id and
 * mobile type, all as Strings.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Login request (op 404).
 */
public class LogReq extends CommonReq {
	private String imeId;
	private String logPassword;
	private String mobileType;
	private String userMobileNumber;

	public void setImeId(String imeId) {
		this.imeId = imeId;
	}

	/**
	 * logPassword is stored exactly as given; no hashing or check happens in this class.
	 */
	public void setLogPassword(String logPassword) {
		this.logPassword = logPassword;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setUserMobileNumber(String userMobileNumber) {
		this.userMobileNumber = userMobileNumber;
	}
}
