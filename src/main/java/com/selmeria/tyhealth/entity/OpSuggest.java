/*
 * A write-only record with two setters and no getters. It extends neither CommonReq nor CommonRes.
 */
package com.selmeria.tyhealth.entity;

/**
 * A user's feedback text and contact.
 */
public class OpSuggest {

	private String content;
	private String contactway;

	public void setContent(String content) {
		this.content = content;
	}

	public void setContactway(String contactway) {
		this.contactway = contactway;
	}
}
