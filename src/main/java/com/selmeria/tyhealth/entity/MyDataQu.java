/*
 * A read-only pair of Strings. time_value is also text, so plotting it needs parsing.
 */
package com.selmeria.tyhealth.entity;

/**
 * One point of a trend: its time and value.
 */
public class MyDataQu {

	private String time;
	private String time_value;

	public String getTime() {
		return time;
	}

	public String getTime_value() {
		return time_value;
	}
}
