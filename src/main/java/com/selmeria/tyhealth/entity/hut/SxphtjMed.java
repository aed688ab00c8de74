/*
 * Stores four value fields, a result string and four pd fields, all as text. Accessors set and
 * read them with no checks or conversion, so every value is whatever the caller passed, null
 * included.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * 失眠表
 */
public class SxphtjMed {
	private String tlzs;
	private String fxzs;
	private String wdzs;
	private String pjxl;
	private String result;
	private String pjxlpd;
	private String tlzspd;
	/**
	 * fszspd is the one flag whose stem differs from every value field. pjxlpd, tlzspd and wdzspd
	 * share stems with pjxl, tlzs and wdzs, so pair fszspd by hand.
	 */
	private String fszspd;
	private String wdzspd;
	
	public String getTlzs() {
		return tlzs;
	}
	public void setTlzs(String tlzs) {
		this.tlzs = tlzs;
	}
	public String getFxzs() {
		return fxzs;
	}
	public void setFxzs(String fxzs) {
		this.fxzs = fxzs;
	}
	public String getWdzs() {
		return wdzs;
	}
	public void setWdzs(String wdzs) {
		this.wdzs = wdzs;
	}
	public String getPjxl() {
		return pjxl;
	}
	public void setPjxl(String pjxl) {
		this.pjxl = pjxl;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getPjxlpd() {
		return pjxlpd;
	}
	public void setPjxlpd(String pjxlpd) {
		this.pjxlpd = pjxlpd;
	}
	public String getTlzspd() {
		return tlzspd;
	}
	public void setTlzspd(String tlzspd) {
		this.tlzspd = tlzspd;
	}
	public String getFszspd() {
		return fszspd;
	}
	public void setFszspd(String fszspd) {
		this.fszspd = fszspd;
	}
	public String getWdzspd() {
		return wdzspd;
	}
	public void setWdzspd(String wdzspd) {
		this.wdzspd = wdzspd;
	}
	
	
}
