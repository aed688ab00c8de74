/*
 * Holds the single int result of the reply; a reply without it leaves 0, which is not success.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of updating the user's photo (op 11); result 1 means success.
 */
public class UserModifyRes extends CommonRes {
	private int result;

	public int getResult() {
		return result;
	}
}
