/*
 * Read-only notice detail with title, body and publish time as Strings; any absent from the reply
 * reads as null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of a notice's detail (op 2020).
 */
public class NoticesRes extends CommonRes {
	private String noticeContent;
	private String noticeTitle;
	private String publishTime;

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
