package com.selmeria.tyhealth.request.hut;

/**
 * One activity of the activity list (op 2013).
 */
public class ActivityItem {
	private String activityId;
	private String updteTiem;

	public String getActivityId() {
		return activityId;
	}

	public String getUpdteTiem() {
		return updteTiem;
	}
}
