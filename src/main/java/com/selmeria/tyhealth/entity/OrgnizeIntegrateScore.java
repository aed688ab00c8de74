/*
 * All six fields are Strings with getters only. The score, counts and rankings must be parsed
 * before any arithmetic or comparison.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply with an organization's health score, grade, head counts and rankings, all as text.
 */
public class OrgnizeIntegrateScore extends CommonRes {

	private String score;
	private String grade;
	private String custCount;
	/**
	 * benGsPm pairs with benGsCount, but fenGsPm has no matching count field.
	 */
	private String benGsPm;
	private String benGsCount;
	private String fenGsPm;

	public String getScore() {
		return score;
	}

	public String getGrade() {
		return grade;
	}

	public String getCustCount() {
		return custCount;
	}

	public String getBenGsPm() {
		return benGsPm;
	}

	public String getBenGsCount() {
		return benGsCount;
	}

	public String getFenGsPm() {
		return fenGsPm;
	}
}
