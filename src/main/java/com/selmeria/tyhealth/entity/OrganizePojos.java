/*
 * A read-only organization record. organizeType is text. getDepart returns the held Inpartment
 * list by reference, so changes to that list show in this object.
 */
package com.selmeria.tyhealth.entity;

import com.selmeria.tyhealth.entity.hut.Inpartment;

import java.util.List;

/**
 * One organization: id, name, type and its departments.
 */
public class OrganizePojos {

	private String organizeId;
	private String organizeName;
	private String organizeType;
	private List<Inpartment> depart;

	public String getOrganizeId() {
		return organizeId;
	}

	public String getOrganizeName() {
		return organizeName;
	}

	public String getOrganizeType() {
		return organizeType;
	}

	public List<Inpartment> getDepart() {
		return depart;
	}
}
