/*
 * Write-only request naming an activity, the kind of content wanted and the asking employee; every
 * field is a String and stays null until set.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of an activity's content (op 2014).
 */
public class ActivityContentReq extends CommonReq {
	private String activityId;
	private String contentType;
	private String employeeId;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
