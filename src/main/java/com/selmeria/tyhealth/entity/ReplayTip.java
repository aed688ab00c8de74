/*
 * A write-only request: four Strings filled by setters and never read back in code. Any field left
 * unset, such as originalId, stays null in the object.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonReq;

/**
 * Request posting a comment, or a reply to a comment, on a health-circle post.
 */
public class ReplayTip extends CommonReq {

	private String topicId;
	private String content;
	private String publishId;
	private String originalId;

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPublishId(String publishId) {
		this.publishId = publishId;
	}

	public void setOriginalId(String originalId) {
		this.originalId = originalId;
	}
}
