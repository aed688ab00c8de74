/*
 * Read-only reply; height and weight come as Strings, so callers parse them before any arithmetic,
 * and any field absent from the reply is null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of "my info" (op 108): department, height, ID number and weight.
 */
public class MessHutRes extends CommonRes {
	private String depName;
	private String height;
	private String idCode;
	private String weight;

	public String getDepName() {
		return depName;
	}

	public String getHeight() {
		return height;
	}

	public String getIdCode() {
		return idCode;
	}

	public String getWeight() {
		return weight;
	}
}
