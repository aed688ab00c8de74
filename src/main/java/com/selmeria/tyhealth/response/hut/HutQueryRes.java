/*
 * Element of HutQueryListRes; code and name are plain strings from the reply.
 */
package com.selmeria.tyhealth.response.hut;

/**
 * One hut: its code and name.
 */
public class HutQueryRes {
	private String hutcode;
	private String hutname;

	public String getHutcode() {
		return hutcode;
	}

	public String getHutname() {
		return hutname;
	}
}
