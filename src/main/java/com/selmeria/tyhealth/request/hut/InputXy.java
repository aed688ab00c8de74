/*
 * Plain value with three write-only String measures; it does not extend CommonReq, and no range or
 * unit is checked here.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * Blood pressure reading typed in by the customer: diastolic, systolic and pulse.
 */
public class InputXy {
	private String dbp;
	private String pulse;
	private String sbp;

	public void setDbp(String dbp) {
		this.dbp = dbp;
	}

	public void setPulse(String pulse) {
		this.pulse = pulse;
	}

	public void setSbp(String sbp) {
		this.sbp = sbp;
	}
}
