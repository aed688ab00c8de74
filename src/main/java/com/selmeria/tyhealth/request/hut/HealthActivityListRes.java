/*
 * Response pairing a list of ActivityItem entries with an int firstIndex, both set and read
 * through plain accessors.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：健康活动列表
 */
public class HealthActivityListRes extends CommonRes {
	private List<ActivityItem> activitys;
	/**
	 * As a primitive int this reads 0 when never set, so 0 cannot be told apart from unset.
	 */
	private int firstIndex;
	public List<ActivityItem> getActivitys() {
		return activitys;
	}
	public void setActivitys(List<ActivityItem> activitys) {
		this.activitys = activitys;
	}
	public int getFirstIndex() {
		return firstIndex;
	}
	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}
	
}
