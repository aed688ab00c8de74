/*
 * Map here is the class of this same package, not java.util.Map, so each entry is an article
 * object.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the customer's collections list (op 2017).
 */
public class CollectionListResponse extends CommonRes {
	private List<Map> result;

	public List<Map> getResult() {
		return result;
	}
}
