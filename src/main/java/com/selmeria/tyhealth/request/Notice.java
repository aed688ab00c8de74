package com.selmeria.tyhealth.request;

/**
 * One notice of the notice list (op 2019).
 */
public class Notice {
	private String id;

	public String getId() {
		return id;
	}
}
