/*
 * Holds one height and weight reading with its date, all as strings, so callers parse them before
 * any arithmetic.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One height and weight reading with its test date.
 */
public class HeightWeigh {
	private String height;
	private String testDate;
	private String weight;

	public String getHeight() {
		return height;
	}

	public String getTestDate() {
		return testDate;
	}

	public String getWeight() {
		return weight;
	}
}
