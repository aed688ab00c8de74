/*
 * A plain reply that does not extend CommonRes, so code and message are its own fields. All three
 * fields are read-only Strings.
 */
package com.selmeria.tyhealth.entity;

/**
 * Result code and message of a hospital-system call (password change, booking).
 */
public class HospitalOrderResponse {

	private String code;
	private String message;
	private String orderId;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/** The booking's order number (a booking's reply). */
	public String getOrderId() {
		return orderId;
	}
}
