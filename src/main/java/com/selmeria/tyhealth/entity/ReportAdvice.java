/*
 * Fourteen String fields form an adviceId and adviceCategoryId pair for each of seven prefixes:
 * tnb, gxy, dxzhz, fpz, gzss, dmyh and xxg. Each pair matches the two advice keys that ReportParam
 * can send.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

/**
 * Advice id and advice category id for each disease risk of a report.
 */
public class ReportAdvice extends CommonRes {

	/**
	 * Fields come in id/category pairs that share a prefix. Keep that pattern when adding a risk,
	 * so each pair's getters stay side by side.
	 */
	private String tnb_adviceId;
	private String tnb_adviceCategoryId;
	private String gxy_adviceId;
	private String gxy_adviceCategoryId;
	/**
	 * The dxzhz prefix is shared with DxzhzEntity, which carries the test values behind this
	 * advice.
	 */
	private String dxzhz_adviceId;
	private String dxzhz_adviceCategoryId;
	private String fpz_adviceId;
	private String fpz_adviceCategoryId;
	private String gzss_adviceId;
	private String gzss_adviceCategoryId;
	private String dmyh_adviceId;
	private String dmyh_adviceCategoryId;
	private String xxg_adviceId;
	private String xxg_adviceCategoryId;

	public String getTnb_adviceId() {
		return tnb_adviceId;
	}

	public String getTnb_adviceCategoryId() {
		return tnb_adviceCategoryId;
	}

	public String getGxy_adviceId() {
		return gxy_adviceId;
	}

	public String getGxy_adviceCategoryId() {
		return gxy_adviceCategoryId;
	}

	public String getDxzhz_adviceId() {
		return dxzhz_adviceId;
	}

	public String getDxzhz_adviceCategoryId() {
		return dxzhz_adviceCategoryId;
	}

	public String getFpz_adviceId() {
		return fpz_adviceId;
	}

	public String getFpz_adviceCategoryId() {
		return fpz_adviceCategoryId;
	}

	public String getGzss_adviceId() {
		return gzss_adviceId;
	}

	public String getGzss_adviceCategoryId() {
		return gzss_adviceCategoryId;
	}

	public String getDmyh_adviceId() {
		return dmyh_adviceId;
	}

	public String getDmyh_adviceCategoryId() {
		return dmyh_adviceCategoryId;
	}

	public String getXxg_adviceId() {
		return xxg_adviceId;
	}

	public String getXxg_adviceCategoryId() {
		return xxg_adviceCategoryId;
	}
}
