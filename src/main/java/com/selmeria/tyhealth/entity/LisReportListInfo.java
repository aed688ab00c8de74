/*
 * A list-row form of a laboratory report. bgdh, yymc, bgmc and bgrq share their names with
 * LisReport's fields, while this row adds yyid and has no items.
 */
package com.selmeria.tyhealth.entity;

/**
 * One laboratory (LIS) report in the list: report number, hospital id and name, report name and date.
 */
public class LisReportListInfo {

	private String bgdh;
	private String yyid;
	private String yymc;
	private String bgmc;
	private String bgrq;

	public String getBgdh() {
		return bgdh;
	}

	public String getYyid() {
		return yyid;
	}

	public String getYymc() {
		return yymc;
	}

	public String getBgmc() {
		return bgmc;
	}

	public String getBgrq() {
		return bgrq;
	}
}
