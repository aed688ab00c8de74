/*
 * Holds one glucose reading as a String; unlike most classes here it extends nothing.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * 
 * 描述：  血糖数据
 */
public class Boolereq {

	private String glucose;

	public String getGlucose() {
		return glucose;
	}

	public void setGlucose(String glucose) {
		this.glucose = glucose;
	}


}
