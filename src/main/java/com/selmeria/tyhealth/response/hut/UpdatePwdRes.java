/*
 * Holds the result as a string, so success is compared with the text "1", not a number.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of changing or resetting the password (jkxw op 103); result "1" means success.
 */
public class UpdatePwdRes extends CommonRes {
	private String result;

	public String getResult() {
		return result;
	}
}
