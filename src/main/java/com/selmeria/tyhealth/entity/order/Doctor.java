/*
 * Holds one doctor's id, name, photo, department name and specialties as strings with getters
 * only; the photo is passed through as sent, and any absent key reads null.
 */
package com.selmeria.tyhealth.entity.order;

/**
 * One doctor of a hospital: id, name, photo, department and specialties.
 */
public class Doctor {

	private String id;
	private String name;
	private String photo;
	private String departmentName;
	private String specialties;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getSpecialties() {
		return specialties;
	}
}
