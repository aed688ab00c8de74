/*
 * All three fields are plain Strings, so the date travels in whatever text form the caller builds;
 * none are checked here.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of one hospital exam report's items and results (op 2036): report id, patient id and date.
 */
public class HosptolReq extends CommonReq {
	private String reportId;
	private String patientId;
	private String dateTime;

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
