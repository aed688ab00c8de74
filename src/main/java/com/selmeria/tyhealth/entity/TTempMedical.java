/*
 * A read-only pair of Strings, with getters and no setters.
 */
package com.selmeria.tyhealth.entity;

/**
 * One medicine of a hospital visit: name and specification.
 */
public class TTempMedical {

	private String medicalName;
	private String medicalSpec;

	public String getMedicalName() {
		return medicalName;
	}

	public String getMedicalSpec() {
		return medicalSpec;
	}
}
