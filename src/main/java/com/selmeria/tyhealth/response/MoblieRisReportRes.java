/*
 * Extends BaseRes like CellQueryRes; reports is null when the reply holds no list.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.RisReportInfo;
import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

/**
 * Reply listing the customer's RIS (imaging) reports.
 */
public class MoblieRisReportRes extends BaseRes {
	private List<RisReportInfo> reports;

	public List<RisReportInfo> getReports() {
		return reports;
	}
}
