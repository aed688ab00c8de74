/*
 * Response carrying a list of AuditActivityItem entries from the response.hut package, on top of
 * CommonRes.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.response.hut.AuditActivityItem;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 审核活动列表
 */
public class ActivityAuditListResponse extends CommonRes {
	private List<AuditActivityItem> activitys;

	/**
	 * Returns the stored list reference, which is null until set.
	 */
	public List<AuditActivityItem> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<AuditActivityItem> activitys) {
		this.activitys = activitys;
	}

	
}
