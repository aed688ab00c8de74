/*
 * Read-only list row with no setters; every field is a String and null when the reply omits it.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * One activity of the activity list (op 2013).
 */
public class ActivityItem {
	private String activityId;
	private String updteTiem;
	private String activityName;
	/**
	 * enrollNum and praiseNum are Strings, so callers must parse the counts before any arithmetic.
	 */
	private String enrollNum;
	private String praiseNum;

	public String getActivityId() {
		return activityId;
	}

	public String getUpdteTiem() {
		return updteTiem;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getEnrollNum() {
		return enrollNum;
	}

	public String getPraiseNum() {
		return praiseNum;
	}
}
