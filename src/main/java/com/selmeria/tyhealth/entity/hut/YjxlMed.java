/*
 * Holds four readings, each paired with a flag named by appending pd (fszs, then fszspd). All are
 * strings with getters only and are null when absent.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * Stress training part of a check report.
 */
public class YjxlMed {
	private String fszs;
	private String fszspd;
	private String pjxl;
	private String pjxlpd;
	private String wdzs;
	private String wdzspd;
	private String yjzs;
	private String yjzspd;

	public String getFszs() {
		return fszs;
	}

	public String getFszspd() {
		return fszspd;
	}

	public String getPjxl() {
		return pjxl;
	}

	public String getPjxlpd() {
		return pjxlpd;
	}

	public String getWdzs() {
		return wdzs;
	}

	public String getWdzspd() {
		return wdzspd;
	}

	public String getYjzs() {
		return yjzs;
	}

	public String getYjzspd() {
		return yjzspd;
	}
}
