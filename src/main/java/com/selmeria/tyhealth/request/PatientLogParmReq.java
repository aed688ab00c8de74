/*
 * One request shape serves two ops: the caller sets idCard or patientId as its op needs, and the
 * unset one stays null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of hospital visit records (op 500) or of a visit's check results (op 503).
 */
public class PatientLogParmReq extends CommonReq {
	private String idCard;
	private String patientId;

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
