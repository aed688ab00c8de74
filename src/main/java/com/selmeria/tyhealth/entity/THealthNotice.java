/*
 * The notice fields are read-only, except readStatus, which is the one value code can change. It
 * is a primitive int, so it starts at 0 until set.
 */
package com.selmeria.tyhealth.entity;

/**
 * One health notice: title, content, sender, publish time and read state.
 */
public class THealthNotice {

	private String id;
	private String noticeTitle;
	private String noticeContent;
	private String sender;
	private String publishTime;
	private int readStatus;

	public String getId() {
		return id;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getSender() {
		return sender;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public int getReadStatus() {
		return readStatus;
	}

	/**
	 * Changes only this object; nothing here sends the new state anywhere.
	 */
	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}
}
