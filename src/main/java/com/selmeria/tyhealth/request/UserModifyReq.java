/*
 * Wraps a whole UserEntity as phUser rather than single fields, so the caller fills that entity
 * before passing it in.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;
import com.selmeria.tyhealth.entity.UserEntity;

/**
 * Request updating the user's photo (op 11).
 */
public class UserModifyReq extends CommonReq {
	private UserEntity phUser;

	public void setPhUser(UserEntity phUser) {
		this.phUser = phUser;
	}
}
