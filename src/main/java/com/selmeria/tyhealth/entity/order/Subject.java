/*
 * Read-only holder: no setter or constructor assigns id or name, so both stay null unless filled
 * reflectively.
 */
package com.selmeria.tyhealth.entity.order;

/**
 * One clinical subject (department): its id and name.
 */
public class Subject {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
