/*
 * One request serves both change and reset; isforget is a String, so the mode is told by its text,
 * and fields a path does not need stay null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request changing or resetting the password (jkxw op 103).
 */
public class UpdatePwdReq extends CommonReq {
	private String isforget;
	private String key;
	private String newPwd;
	private String userId;
	private String userName;

	public void setIsforget(String isforget) {
		this.isforget = isforget;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * newPwd is stored exactly as given; no hashing happens in this class.
	 */
	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
