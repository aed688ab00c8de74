/*
 * Response carrying a list of Writets entries on top of CommonRes.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 问卷标题
 */
public class WriteTitles extends CommonRes {
	private List<Writets> list;

	/**
	 * The accessors are named for lists while the field itself is named list.
	 */
	public List<Writets> getLists() {
		return list;
	}

	public void setLists(List<Writets> lists) {
		this.list = lists;
	}

}
