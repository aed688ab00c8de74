/*
 * Holds the token as a single string; null when the reply carries none.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of the booking page token (token op 0).
 */
public class TokenResponse extends CommonRes {
	private String tokenString;

	public String getTokenString() {
		return tokenString;
	}
}
