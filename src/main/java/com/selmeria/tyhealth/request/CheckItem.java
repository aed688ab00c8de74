/*
 * Read-only item with no setters; all three values are Strings filled from outside.
 */
package com.selmeria.tyhealth.request;

/**
 * One checked item of a health report: category, result and whether it is normal.
 */
public class CheckItem {
	private String categoryName;
	/**
	 * isNomarl is a String rather than a boolean, so callers compare its text to tell normal from
	 * not.
	 */
	private String isNomarl;
	private String result;

	public String getCategoryName() {
		return categoryName;
	}

	public String getIsNomarl() {
		return isNomarl;
	}

	public String getResult() {
		return result;
	}
}
