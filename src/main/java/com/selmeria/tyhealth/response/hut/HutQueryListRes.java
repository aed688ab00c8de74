/*
 * Wraps the huts as a list of HutQueryRes; the list is null when the reply has none.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the linked huts by condition (op 5).
 */
public class HutQueryListRes extends CommonRes {
	private List<HutQueryRes> list;

	public List<HutQueryRes> getList() {
		return list;
	}
}
