/*
 * A read-only text record. Every field, including the number, date and time, is a String with only
 * a getter, so any sorting or date handling is left to the caller.
 */
package com.selmeria.tyhealth.entity;

/**
 * One booked number of a hospital (queue lookup): department, doctor, number, date and time.
 */
public class CellQuery {

	private String departmentName;
	private String doctorName;
	private String clinicno;
	private String shiftdate;
	private String time;

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getClinicno() {
		return clinicno;
	}

	public String getShiftdate() {
		return shiftdate;
	}

	public String getTime() {
		return time;
	}
}
