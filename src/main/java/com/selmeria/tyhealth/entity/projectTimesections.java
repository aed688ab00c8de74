/*
 * Read-only slot record; time and clinicno are plain Strings, so any parsing or formatting falls
 * to the caller.
 */
package com.selmeria.tyhealth.entity;

/**
 * One time slot of a clinic session: time and clinic number.
 */
public class projectTimesections {

	private String time;
	private String clinicno;

	public String getTime() {
		return time;
	}

	public String getClinicno() {
		return clinicno;
	}
}
