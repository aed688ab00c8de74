/*
 * Adds four text fields to CommonRes, each with a getter and no setter, so code reading the reply
 * cannot change them.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply with one employee's address-book entry: name, department, sex and phone.
 */
public class AddressDetailResponse extends CommonRes {

	private String employeeName;
	private String departName;
	private String sex;
	private String phone;

	public String getEmployeeName() {
		return employeeName;
	}

	public String getDepartName() {
		return departName;
	}

	public String getSex() {
		return sex;
	}

	public String getPhone() {
		return phone;
	}
}
