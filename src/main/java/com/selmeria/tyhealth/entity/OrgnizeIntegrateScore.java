package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply with an organization's health score, grade, head counts and rankings, all as text.
 */
public class OrgnizeIntegrateScore extends CommonRes {

	private String score;
	private String grade;
	private String custCount;
	private String benGsPm;
	private String benGsCount;
	private String fenGsPm;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCustCount() {
		return custCount;
	}

	public void setCustCount(String custCount) {
		this.custCount = custCount;
	}

	public String getBenGsPm() {
		return benGsPm;
	}

	public void setBenGsPm(String benGsPm) {
		this.benGsPm = benGsPm;
	}

	public String getBenGsCount() {
		return benGsCount;
	}

	public void setBenGsCount(String benGsCount) {
		this.benGsCount = benGsCount;
	}

	public String getFenGsPm() {
		return fenGsPm;
	}

	public void setFenGsPm(String fenGsPm) {
		this.fenGsPm = fenGsPm;
	}
}
