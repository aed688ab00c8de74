/*
 * Holds the reading as text, with a getter and no setter.
 */
package com.selmeria.tyhealth.entity;

/**
 * Blood oxygen reading of a medical report.
 */
public class BloodOxygen {

	private String bloodValue;

	public String getBloodValue() {
		return bloodValue;
	}
}
