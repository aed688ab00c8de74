package com.selmeria.tyhealth.entity;

/**
 * Result code and message of a hospital-system call (password change).
 */
public class HospitalOrderResponse {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
