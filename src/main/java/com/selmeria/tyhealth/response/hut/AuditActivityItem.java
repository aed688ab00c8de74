package com.selmeria.tyhealth.response.hut;

/**
 * One activity awaiting the customer's approval (op 2025).
 */
public class AuditActivityItem {
	private String activityId;

	public String getActivityId() {
		return activityId;
	}
}
