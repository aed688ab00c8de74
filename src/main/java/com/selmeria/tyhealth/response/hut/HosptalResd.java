/*
 * Holds one report's date, two ids and hospital name, all strings as read from the reply, none
 * parsed or checked here.
 */
package com.selmeria.tyhealth.response.hut;

/**
 * One hospital exam report of the list (op 2035).
 */
public class HosptalResd {
	private String examDate;
	private String examId;
	private String examPatientId;
	private String hospitalName;

	public String getExamDate() {
		return examDate;
	}

	public String getExamId() {
		return examId;
	}

	public String getExamPatientId() {
		return examPatientId;
	}

	public String getHospitalName() {
		return hospitalName;
	}
}
