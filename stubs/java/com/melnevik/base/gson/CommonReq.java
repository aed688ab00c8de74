/*
 * Stand-in for the maker's HTTP client library (com.melnevik.base.gson), which no registry serves.
 * Base of every request: the operation code travels inside the JSON and as the form field "type".
 */
package com.melnevik.base.gson;

public class CommonReq {
	private String operType;

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
