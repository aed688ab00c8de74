/*
 * A write-only request. testId has a setter but no getter, so code never reads it back.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonReq;

/**
 * Request for an employee's details, by test (record) id.
 */
public class EmployeeInfo extends CommonReq {

	private String testId;

	public void setTestId(String testId) {
		this.testId = testId;
	}
}
