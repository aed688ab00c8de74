/*
 * Holds one report row as six String fields, with getters and setters that store and return each
 * value unchanged.
 */
package com.selmeria.tyhealth.entity.hut;

public class Report {
	private String reportId;
	private String reportType;
	/**
	 * checkTime and reportScore are kept as text and nothing here parses them, so sorting by time
	 * or comparing scores needs conversion by the caller.
	 */
	private String checkTime;
	private String reportScore;
	private String houseName;
	private String patientId;
	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	public String getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	public String getReportScore() {
		return reportScore;
	}
	public void setReportScore(String reportScore) {
		this.reportScore = reportScore;
	}
	public String getHouseName() {
		return houseName;
	}
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}
	public String getReportType() {
		return reportType;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	public String getPatientId() {
		return patientId;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
