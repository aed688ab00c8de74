/*
 * Holds an activity's id, name and start time as raw strings; the time stays in whatever format
 * the reply sends.
 */
package com.selmeria.tyhealth.response.hut;

/**
 * One activity awaiting the customer's approval (op 2025).
 */
public class AuditActivityItem {
	private String activityId;
	private String activityName;
	private String startTime;

	public String getActivityId() {
		return activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getStartTime() {
		return startTime;
	}
}
