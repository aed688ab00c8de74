/*
 * A read-only id and type name, both text. ResultsRes holds a list of these.
 */
package com.selmeria.tyhealth.entity;

/**
 * One test project a hut offers: id and type name.
 */
public class ProjectRes {

	private String id;
	private String typeName;

	public String getId() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}
}
