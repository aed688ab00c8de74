/*
 * Read-only list entry with no setters; publishTime is text, so any date parsing falls to the
 * caller.
 */
package com.selmeria.tyhealth.request;

/**
 * One notice of the notice list (op 2019).
 */
public class Notice {
	private String id;
	private String noticeTitle;
	private String publishTime;

	public String getId() {
		return id;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
