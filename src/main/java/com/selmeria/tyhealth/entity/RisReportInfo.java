/*
 * A read-only list row. All six fields are Strings named by short codes, and bgdh, yymc and bgrq
 * share their names with the laboratory report types.
 */
package com.selmeria.tyhealth.entity;

/**
 * One examination (RIS) report in the list: item, hospital, date, findings and conclusion.
 */
public class RisReportInfo {

	private String bgdh;
	private String yymc;
	private String jcxm;
	private String bgrq;
	private String jcsj;
	private String zdyj;

	public String getBgdh() {
		return bgdh;
	}

	public String getYymc() {
		return yymc;
	}

	public String getJcxm() {
		return jcxm;
	}

	public String getBgrq() {
		return bgrq;
	}

	public String getJcsj() {
		return jcsj;
	}

	public String getZdyj() {
		return zdyj;
	}
}
