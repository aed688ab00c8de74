/*
 * A read-only result row. RecordResultAdapter shows all three fields and prints no reference label
 * when referenceValue is null or empty.
 */
package com.selmeria.tyhealth.entity;

/**
 * One check result: item, result and reference value. Used for a visit's checks (op 503), the items
 * of a hospital exam report (op 2036) and of a lab report.
 */
public class TTempCheck {

	private String checkName;
	private String checkResult;
	private String referenceValue;

	public String getCheckName() {
		return checkName;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public String getReferenceValue() {
		return referenceValue;
	}
}
