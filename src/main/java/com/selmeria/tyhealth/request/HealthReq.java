/*
 * Carries a report number together with lists of check items and disease risks; it extends
 * CommonRes, not CommonReq, unlike most classes in this package.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class HealthReq extends CommonRes {

	private String reportNum;
	
	private List<CheckItem> ckeckItems;
	
	/**
	 * Each element is a DiseaseRisk with name, level and advice strings.
	 */
	private List<DiseaseRisk> diseaseRisk;

	public List<CheckItem> getCkeckItems() {
		return ckeckItems;
	}

	public void setCkeckItems(List<CheckItem> ckeckItems) {
		this.ckeckItems = ckeckItems;
	}

	public List<DiseaseRisk> getDiseaseRisk() {
		return diseaseRisk;
	}

	public void setDiseaseRisk(List<DiseaseRisk> diseaseRisk) {
		this.diseaseRisk = diseaseRisk;
	}

	public String getReportNum() {
		return reportNum;
	}

	public void setReportNum(String reportNum) {
		this.reportNum = reportNum;
	}

}
