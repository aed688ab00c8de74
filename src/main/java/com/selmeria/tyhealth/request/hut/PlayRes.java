/*
 * Read-only activity detail with thirteen String fields and no setters; every flag, count and time
 * is text, so callers parse or compare it themselves and get null for anything missing.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of an activity's content (op 2014), with its likes, enrolment and audit id.
 */
public class PlayRes extends CommonRes {
	private String activityContent;
	private String activityName;
	private String activityTypeName;
	private String applyEndTime;
	private String applyStartTime;
	private String auditId;
	private String connectPerson1;
	private String connectPhone1;
	private String endTime;
	/**
	 * isEnroll and isPraised are Strings, not booleans, so their text is compared rather than
	 * tested directly.
	 */
	private String isEnroll;
	private String isPraised;
	/**
	 * praiseNum is text, so it must be parsed before it can be counted up or down.
	 */
	private String praiseNum;
	private String startTime;

	public String getActivityContent() {
		return activityContent;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityTypeName() {
		return activityTypeName;
	}

	public String getApplyEndTime() {
		return applyEndTime;
	}

	public String getApplyStartTime() {
		return applyStartTime;
	}

	public String getAuditId() {
		return auditId;
	}

	public String getConnectPerson1() {
		return connectPerson1;
	}

	public String getConnectPhone1() {
		return connectPhone1;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getIsEnroll() {
		return isEnroll;
	}

	public String getIsPraised() {
		return isPraised;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public String getStartTime() {
		return startTime;
	}
}
