/*
 * A read-only text record of one booking. The field and getter spelling clicinType must be kept as
 * it stands.
 */
package com.selmeria.tyhealth.entity;

/**
 * One hospital registration (booking) of the user.
 */
public class HospitalRegistryLog {

	private String orderId;
	private String doctorName;
	private String hospitalName;
	private String departmentName;
	private String clicinType;
	/**
	 * The charge, date and time section are Strings, so summing charges or sorting bookings needs
	 * parsing first.
	 */
	private String registryCharge;
	private String registryDate;
	private String timeSection;

	public String getOrderId() {
		return orderId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getClicinType() {
		return clicinType;
	}

	public String getRegistryCharge() {
		return registryCharge;
	}

	public String getRegistryDate() {
		return registryDate;
	}

	public String getTimeSection() {
		return timeSection;
	}
}
