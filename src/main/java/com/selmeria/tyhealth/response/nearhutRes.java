/*
 * Wraps the nearby huts as Nearhutbean entries; the list is null when the reply has none, so check
 * before use.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.Nearhutbean;

import java.util.List;

/**
 * Reply of the huts near the customer (op 16).
 */
public class nearhutRes extends CommonRes {
	private List<Nearhutbean> list;

	public List<Nearhutbean> getList() {
		return list;
	}
}
