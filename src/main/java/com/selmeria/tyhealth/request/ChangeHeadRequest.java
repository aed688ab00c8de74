/*
 * Pairs the employee id with the picture, both write-only Strings that stay null until set.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request uploading the customer's avatar as Base64 (op 2030).
 */
public class ChangeHeadRequest extends CommonReq {
	private String employeeId;
	private String picture;

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	/**
	 * picture holds the whole image encoded as text, so the request grows with the image size.
	 */
	public void setPicture(String picture) {
		this.picture = picture;
	}
}
