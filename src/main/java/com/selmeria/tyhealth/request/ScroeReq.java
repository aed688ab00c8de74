/*
 * Identifies a score target by targetId and targetType, two write-only Strings left null until
 * set.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of a score or score list of a target (ops 123, 124).
 */
public class ScroeReq extends CommonReq {
	private String targetId;
	private String targetType;

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}
}
