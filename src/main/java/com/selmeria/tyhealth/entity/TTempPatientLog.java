/*
 * A read-only visit record. RecordAdapter shows hospital, seeDate and department, but that adapter
 * does not display id.
 */
package com.selmeria.tyhealth.entity;

/**
 * One hospital visit of the user: id, date, hospital and department.
 */
public class TTempPatientLog {

	private String id;
	private String seeDate;
	private String hospital;
	private String department;

	public String getId() {
		return id;
	}

	public String getSeeDate() {
		return seeDate;
	}

	public String getHospital() {
		return hospital;
	}

	public String getDepartment() {
		return department;
	}
}
