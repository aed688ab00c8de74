/*
 * Wraps the list of Group rows; getGroup returns null when the reply has none.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the subscription groups (op 2021).
 */
public class ReadRes extends CommonRes {
	private List<Group> group;

	public List<Group> getGroup() {
		return group;
	}
}
