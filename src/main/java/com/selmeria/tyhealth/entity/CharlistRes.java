/*
 * Adds a list of TestObj chart series to CommonRes. The setter and the getter pass the same list
 * reference through unchanged.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.view.chars.TestObj;

import java.util.List;

/**
 * Reply with the chart series of a hut's test statistics.
 */
public class CharlistRes extends CommonRes {

	private List<TestObj> charlist;

	public List<TestObj> getCharlist() {
		return charlist;
	}

	public void setCharlist(List<TestObj> charlist) {
		this.charlist = charlist;
	}
}
