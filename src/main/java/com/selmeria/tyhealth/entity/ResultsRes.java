/*
 * Adds a list of ProjectRes to CommonRes under the name list. The setter and the getter pass the
 * same reference through.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply listing the test projects a hut offers.
 */
public class ResultsRes extends CommonRes {

	private List<ProjectRes> list;

	public List<ProjectRes> getList() {
		return list;
	}

	public void setList(List<ProjectRes> list) {
		this.list = list;
	}
}
