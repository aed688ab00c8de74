/*
 * Wraps the department list in result; getResult returns null when nothing filled the field.
 */
package com.selmeria.tyhealth.entity.order;

import java.util.List;

/**
 * Reply listing the departments of a hospital.
 */
public class SubjectList {

	private List<Subject> result;

	public List<Subject> getResult() {
		return result;
	}
}
