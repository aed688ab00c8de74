/*
 * Adds one list of OrganizePojos to CommonRes. Here the singular class name wraps the plural-named
 * element type.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply listing organizations, each with its departments.
 */
public class OrganizePojo extends CommonRes {

	private List<OrganizePojos> organizeList;

	public List<OrganizePojos> getOrganizeList() {
		return organizeList;
	}
}
