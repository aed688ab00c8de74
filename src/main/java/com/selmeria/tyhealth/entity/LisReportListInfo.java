package com.selmeria.tyhealth.entity;

/**
 * One laboratory (LIS) report in the list: report number and hospital id.
 */
public class LisReportListInfo {

	private String bgdh;
	private String yyid;

	public String getBgdh() {
		return bgdh;
	}

	public String getYyid() {
		return yyid;
	}
}
