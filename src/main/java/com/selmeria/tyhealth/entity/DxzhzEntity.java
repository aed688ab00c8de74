/*
 * Height and weight are kept as raw text. Each of the four ...pd fields holds a judgement flag
 * rather than a measured value. All six are read-only Strings, so numbers must be parsed before
 * any arithmetic.
 */
package com.selmeria.tyhealth.entity;

/**
 * Test values behind the metabolic syndrome advice: height, weight and the BMI, glucose and blood pressure flags.
 */
public class DxzhzEntity {

	private String height;
	private String weight;
	private String bmipd;
	private String glucosepd;
	private String diapd;
	private String syspd;

	public String getHeight() {
		return height;
	}

	public String getWeight() {
		return weight;
	}

	public String getBmipd() {
		return bmipd;
	}

	public String getGlucosepd() {
		return glucosepd;
	}

	public String getDiapd() {
		return diapd;
	}

	public String getSyspd() {
		return syspd;
	}
}
