/*
 * Holds one body composition reading as four strings. The class has getters only, so values arrive
 * by reflective binding and stay null when absent.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One body composition reading (BMI, body fat, body type) with its test date.
 */
public class BodyComposition {
	private String bmi;
	private String bodyFat;
	private String bodyType;
	private String testDate;

	public String getBmi() {
		return bmi;
	}

	public String getBodyFat() {
		return bodyFat;
	}

	public String getBodyType() {
		return bodyType;
	}

	public String getTestDate() {
		return testDate;
	}
}
