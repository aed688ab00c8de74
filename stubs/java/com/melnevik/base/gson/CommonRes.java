/*
 * Stand-in for the maker's HTTP client library (com.melnevik.base.gson), which no registry serves.
 * Base of every response: a non-empty errMsg from the server makes GsonServlet end in onResponseEndErr.
 */
package com.melnevik.base.gson;

public class CommonRes {
	private String errMsg;

	public String getErrMsg() {
		return errMsg;
	}
}
