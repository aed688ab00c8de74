/*
 * Returns just the pay page url as a String, null when absent.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of the payment page URL of an order (jkxw op 104).
 */
public class MobileGetPayUrlRes extends CommonRes {
	private String url;

	public String getUrl() {
		return url;
	}
}
