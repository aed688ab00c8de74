/*
 * Response body that adds to the BaseRes fields a list of LisReportListInfo summaries and one full
 * LisReport, each stored and read through plain accessors.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.LisReport;
import com.selmeria.tyhealth.entity.LisReportListInfo;

import java.util.List;

public class MoblieLisReportRes extends BaseRes{
	private List<LisReportListInfo> reports;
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
