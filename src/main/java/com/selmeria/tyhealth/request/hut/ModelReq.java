/*
 * Asks for one user's readings of one item type; lastDate is text, so its format is whatever the
 * caller builds, and unset fields stay null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of a measurement list by item type since a date (op 121).
 */
public class ModelReq extends CommonReq {
	private String itemType;
	private String lastDate;
	private String userId;

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
