/*
 * Reply wrapper: the CommonRes fields plus result, the Cardiovascular records, which is null if
 * absent.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the cardiovascular measurement list (ops 0 and 121).
 */
public class CardiovascularList extends CommonRes {
	private List<Cardiovascular> result;

	public List<Cardiovascular> getResult() {
		return result;
	}
}
