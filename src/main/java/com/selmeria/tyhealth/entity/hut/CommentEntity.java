/*
 * Holds one comment as five strings read through getters. Because it extends CommonRes, the same
 * class also parses the reply to posting a comment. It is Serializable so it can travel inside a
 * serialized CircleContentEntity.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.io.Serializable;

/**
 * One comment on a circle post; also the reply of posting a comment (circle op 24).
 */
public class CommentEntity extends CommonRes implements Serializable {
	private String noReplyName;
	private String originalId;
	private String replyContent;
	private String replyName;
	private String type;

	public String getNoReplyName() {
		return noReplyName;
	}

	public String getOriginalId() {
		return originalId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyName() {
		return replyName;
	}

	public String getType() {
		return type;
	}
}
