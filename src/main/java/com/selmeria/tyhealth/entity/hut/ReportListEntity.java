/*
 * Holds one report row as six strings read through getters. flag is text rather than a boolean, so
 * callers compare its text, and any absent key reads null.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One hut check report of the list (op 2).
 */
public class ReportListEntity {
	private String date;
	private String flag;
	private String hutname;
	private String pointname;
	private String result;
	private String testId;

	public String getDate() {
		return date;
	}

	public String getFlag() {
		return flag;
	}

	public String getHutname() {
		return hutname;
	}

	public String getPointname() {
		return pointname;
	}

	public String getResult() {
		return result;
	}

	public String getTestId() {
		return testId;
	}
}
