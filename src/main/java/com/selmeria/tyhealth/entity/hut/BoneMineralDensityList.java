/*
 * Reply wrapper: the CommonRes fields plus result, the BoneMineralDensity records. result is null
 * if the reply omits it.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the bone mineral density measurement list (ops 0 and 121).
 */
public class BoneMineralDensityList extends CommonRes {
	private List<BoneMineralDensity> result;

	public List<BoneMineralDensity> getResult() {
		return result;
	}
}
