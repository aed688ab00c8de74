/*
 * Holds this section's readings and their pd flags as strings with getters only. Unlike YjxlMed, a
 * flag's name does not always equal the reading's name plus pd, so code that builds a flag name by
 * appending pd would miss several.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * Stress test part of a check report.
 */
public class YljcMed {
	private String fszs;
	private String fszspd;
	/**
	 * jsylzs's flag is jsylpd, not jsylzspd, and it is declared before its reading.
	 */
	private String jsylpd;
	private String jsylzs;
	private String kynl;
	private String kynlpd;
	private String pjxl;
	private String pjxlpd;
	private String plzs;
	private String plzspd;
	/**
	 * stylzs has two flags, stylpd and stylzspd, and each is bound and returned separately.
	 */
	private String stylpd;
	private String stylzs;
	private String stylzspd;
	private String wdzs;
	private String wdzspd;
	/**
	 * zzsjhx and zzsjph have no flag of their own name; the only remaining flag is zzsjxtphpd.
	 */
	private String zzsjhx;
	private String zzsjph;
	private String zzsjxtphpd;

	public String getFszs() {
		return fszs;
	}

	public String getFszspd() {
		return fszspd;
	}

	public String getJsylpd() {
		return jsylpd;
	}

	public String getJsylzs() {
		return jsylzs;
	}

	public String getKynl() {
		return kynl;
	}

	public String getKynlpd() {
		return kynlpd;
	}

	public String getPjxl() {
		return pjxl;
	}

	public String getPjxlpd() {
		return pjxlpd;
	}

	public String getPlzs() {
		return plzs;
	}

	public String getPlzspd() {
		return plzspd;
	}

	public String getStylpd() {
		return stylpd;
	}

	public String getStylzs() {
		return stylzs;
	}

	public String getStylzspd() {
		return stylzspd;
	}

	public String getWdzs() {
		return wdzs;
	}

	public String getWdzspd() {
		return wdzspd;
	}

	public String getZzsjhx() {
		return zzsjhx;
	}

	public String getZzsjph() {
		return zzsjph;
	}

	public String getZzsjxtphpd() {
		return zzsjxtphpd;
	}
}
