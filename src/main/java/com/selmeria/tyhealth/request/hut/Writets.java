/*
 * Read-only row; id and content are Strings, null when absent.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * One questionnaire or article title (op 117).
 */
public class Writets {
	private String content;
	private String id;

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}
}
