/*
 * Wraps the questionnaires as ShiTi entries; null when the reply carries no list.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the questionnaire list (op 104).
 */
public class ShiTiList extends CommonRes {
	private List<ShiTi> list;

	public List<ShiTi> getList() {
		return list;
	}
}
