/*
 * Response carrying a list of BasetList entries on top of CommonRes.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 基础标题
 */
public class BastTitleRes extends CommonRes {
	private List<BasetList> lists;

	/**
	 * Returns the stored list itself, which is null until set.
	 */
	public List<BasetList> getLists() {
		return lists;
	}

	public void setLists(List<BasetList> lists) {
		this.lists = lists;
	}
	
}
