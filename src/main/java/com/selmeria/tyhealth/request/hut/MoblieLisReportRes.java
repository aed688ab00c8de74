/*
 * Response that can carry a list of LisReportListInfo entries, a single LisReport, or both.
 */
package com.selmeria.tyhealth.request.hut;

import com.selmeria.tyhealth.entity.LisReport;
import com.selmeria.tyhealth.entity.LisReportListInfo;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * Lis报告列表返回
 */
public class MoblieLisReportRes extends CommonRes {
	/* Lis报告列表 */
	private List<LisReportListInfo> reports;
	/**
	 * Set independently of the list, and each stays null unless its own setter is called.
	 */
	private LisReport report;

	public List<LisReportListInfo> getReports() {
		return reports;
	}

	public void setReports(List<LisReportListInfo> reports) {
		this.reports = reports;
	}

	public LisReport getReport() {
		return report;
	}

	public void setReport(LisReport report) {
		this.report = report;
	}

}
