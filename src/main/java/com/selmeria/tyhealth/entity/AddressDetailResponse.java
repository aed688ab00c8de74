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

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
