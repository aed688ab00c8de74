/*
 * Carries the flag and message text of the reply as strings, each null when the reply omits it.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of sending an SMS verification code (op 405).
 */
public class VerifyRes extends CommonRes {
	private String flag;
	private String msg;

	public String getFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}
}
