package com.selmeria.tyhealth.entity.order;

/**
 * One clinical subject (department): its name.
 */
public class Subject {

	private String name;

	public String getName() {
		return name;
	}
}
