/*
 * Describes one report entry: report and patient identifiers, a check time, a score value, a room
 * name and a report type. All of these are kept as Strings with no parsing.
 */
package com.selmeria.tyhealth.entity.hut;

public class Heaospital {
	 /**报告ID*/ 
	private String reportId;
    /**报告检测时间*/  
	private String checkTime;
	/**链接参数（评分或者级别）*/ 
	private String reportScore;
	/**房间名称*/ 
	private String houseName;
	/**报告类型*/ 
	private String reportType;
	   /**病患id*/ 
	private String patientId;
	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	/**
	 * checkTime is not parsed or checked, so its format is whatever the setter received.
	 */
	public String getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	/**
	 * reportScore is text, so a caller that needs a number must parse it and handle a null or
	 * non-numeric value itself, since nothing here checks it.
	 */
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
