/*
 * A read-only record of three Strings. icon is a path kept as text, not a loaded image.
 */
package com.selmeria.tyhealth.entity;

/**
 * One service product the user has: name, description and icon path.
 */
public class OpProductService {

	private String name;
	private String content;
	private String icon;

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}
}
