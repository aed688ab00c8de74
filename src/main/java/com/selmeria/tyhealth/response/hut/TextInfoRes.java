/*
 * Holds a single text field, null when the reply omits it.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of a test's info text (op 107).
 */
public class TextInfoRes extends CommonRes {
	private String info;

	public String getInfo() {
		return info;
	}
}
