/*
 * Sends the notice's key in activityId together with employeeId; both stay null until set.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of a notice's detail (op 2020).
 */
public class NoteicReq extends CommonReq {
	private String activityId;
	private String employeeId;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
