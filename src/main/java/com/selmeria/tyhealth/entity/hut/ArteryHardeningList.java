/*
 * Wraps a list reply: the CommonRes fields plus result, the ArteryHardening records, read through
 * getResult.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the arteriosclerosis measurement list (ops 0 and 121).
 */
public class ArteryHardeningList extends CommonRes {
	private List<ArteryHardening> result;

	public List<ArteryHardening> getResult() {
		return result;
	}
}
