/*
 * Carries six text values for one record. Paired accessors set and read them with no parsing or
 * checks, so any number among them stays a String and callers must convert it themselves.
 */
package com.selmeria.tyhealth.entity.hut;

public class Qyxx {
	
	private String gsmc;
	private String qyrs;
	private String nvbl;
	private String pjage;
	private String pjhei;
	private String pjwei;
	public String getGsmc() {
		return gsmc;
	}
	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}
	public String getQyrs() {
		return qyrs;
	}
	public void setQyrs(String qyrs) {
		this.qyrs = qyrs;
	}
	public String getNvbl() {
		return nvbl;
	}
	public void setNvbl(String nvbl) {
		this.nvbl = nvbl;
	}

	public String getPjage() {
		return pjage;
	}
	public void setPjage(String pjage) {
		this.pjage = pjage;
	}
	public String getPjhei() {
		return pjhei;
	}
	public void setPjhei(String pjhei) {
		this.pjhei = pjhei;
	}
	public String getPjwei() {
		return pjwei;
	}
	public void setPjwei(String pjwei) {
		this.pjwei = pjwei;
	}
}
