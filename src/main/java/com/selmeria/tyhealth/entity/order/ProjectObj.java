/*
 * Wraps one ProjectList in result; no code here assigns it, and callers read it through getResult.
 */
package com.selmeria.tyhealth.entity.order;

/**
 * Reply holding the clinic sessions of a hospital.
 */
public class ProjectObj {

	private ProjectList result;

	public ProjectList getResult() {
		return result;
	}
}
