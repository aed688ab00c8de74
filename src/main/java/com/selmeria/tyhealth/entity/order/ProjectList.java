/*
 * Carries the sessions under resources, not result, and does not extend CommonRes.
 */
package com.selmeria.tyhealth.entity.order;

import java.util.List;

/**
 * The clinic sessions of a reply.
 */
public class ProjectList {

	private List<Project> resources;

	public List<Project> getResources() {
		return resources;
	}
}
