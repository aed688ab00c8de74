/*
 * Response bean built on CommonRes that carries ranking and summary strings for a latest report,
 * plus two nested MedicalReport objects, normalResults and subHealthResults. The text fields
 * normal and subhealth and the codes normalcode and subhealthcode sit beside those nested reports,
 * but nothing here links them. Whoever fills the bean must therefore keep each description, code
 * and nested report consistent.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

public class LastReportInfo extends CommonRes {
	/**
	 * gssum, gspm, bmsum and bmpm are Strings, so any sum or ranking arithmetic needs parsing by
	 * the caller, including handling of null.
	 */
	private String gssum;
	private String gspm;
	private String bmsum;
	private String bmpm;
	private String normalcode;
	private String subhealthcode;
	/**
	 * score and pj are separate fields with separate accessors, so setting one leaves the other
	 * unchanged.
	 */
	private String score;
	private String pj; //得分
	private String pm; //排名
	private String bfb; //百分比
	private String subhealth; //亚健康 描述 为亚健康项 内容
	private String normal; //正常 描述 正常项内容
	/**
	 * Both nested reports start null, so reading through them without a null check throws a
	 * NullPointerException.
	 */
	private MedicalReport normalResults; //正常项 报告 信息  详情 参照 检测详情
	private MedicalReport subHealthResults; //亚健康项 报告信息 详情 参照 检测详情

	public String getGssum() {
		return gssum;
	}

	public void setGssum(String gssum) {
		this.gssum = gssum;
	}

	public String getGspm() {
		return gspm;
	}

	public void setGspm(String gspm) {
		this.gspm = gspm;
	}

	public String getBmsum() {
		return bmsum;
	}

	public void setBmsum(String bmsum) {
		this.bmsum = bmsum;
	}

	public String getBmpm() {
		return bmpm;
	}

	public void setBmpm(String bmpm) {
		this.bmpm = bmpm;
	}

	public String getNormalcode() {
		return normalcode;
	}

	public void setNormalcode(String normalcode) {
		this.normalcode = normalcode;
	}

	public String getSubhealthcode() {
		return subhealthcode;
	}

	public void setSubhealthcode(String subhealthcode) {
		this.subhealthcode = subhealthcode;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getBfb() {
		return bfb;
	}

	public void setBfb(String bfb) {
		this.bfb = bfb;
	}

	public String getNormal() {
		return normal;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public String getSubhealth() {
		return subhealth;
	}

	public void setSubhealth(String subhealth) {
		this.subhealth = subhealth;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public MedicalReport getNormalResults() {
		return normalResults;
	}

	public void setNormalResults(MedicalReport normalResults) {
		this.normalResults = normalResults;
	}

	public MedicalReport getSubHealthResults() {
		return subHealthResults;
	}

	public void setSubHealthResults(MedicalReport subHealthResults) {
		this.subHealthResults = subHealthResults;
	}

}
