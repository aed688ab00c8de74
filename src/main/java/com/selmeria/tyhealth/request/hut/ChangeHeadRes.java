/*
 * Returns the stored picture as text; getPicture gives null when the reply lacked it.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of uploading the avatar (op 2030): the stored picture as Base64.
 */
public class ChangeHeadRes extends CommonRes {
	private String picture;

	public String getPicture() {
		return picture;
	}
}
