/*
 * Holds one organisation's id and name as strings with getters only; nothing in the class assigns
 * them.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One organisation or department: its id and name.
 */
public class Inpartment {
	private String organizeId;
	private String organizeName;

	public String getOrganizeId() {
		return organizeId;
	}

	public String getOrganizeName() {
		return organizeName;
	}
}
