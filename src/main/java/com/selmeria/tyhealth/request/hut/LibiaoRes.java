/*
 * Response carrying a list of RoundItem entries on top of CommonRes; the list is null until set.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 量表档案返回
 */
public class LibiaoRes extends CommonRes {
	private List<RoundItem> roundItems;

	public List<RoundItem> getRoundItems() {
		return roundItems;
	}

	public void setRoundItems(List<RoundItem> roundItems) {
		this.roundItems = roundItems;
	}

}
