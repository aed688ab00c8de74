/*
 * A read-only marquee entry. itemType is a String code, so an activity is told from a notice by
 * comparing the text with "1" or "2", and any other value matches neither.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One title of the home screen marquee (op 2039): an activity (itemType "1") or a notice (itemType "2").
 */
public class ActivityAndNotice {
	private String activityId;
	private String activityTime;
	private String activityTitle;
	private String itemType;

	public String getActivityId() {
		return activityId;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public String getItemType() {
		return itemType;
	}
}
