/*
 * Holds one count, kept as the string the reply sends; parse it before any arithmetic.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of liking or enrolling in an activity (op 2026): the new like count.
 */
public class dianzang extends CommonRes {
	private String praiseNum;

	public String getPraiseNum() {
		return praiseNum;
	}
}
