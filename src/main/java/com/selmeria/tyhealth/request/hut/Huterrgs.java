/*
 * flag is a primitive boolean, so it reads false when the reply omits it; msg is the text beside
 * it.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of registering an account (jkxw op 2005).
 */
public class Huterrgs extends CommonRes {
	private boolean flag;
	private String msg;

	public boolean isFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}
}
