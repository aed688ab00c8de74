/*
 * Write-only request: the three audit fields have setters but no getters, so they leave the object
 * only through reflection, as in serialization, and unset fields stay null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request approving or rejecting an activity application (op 2027).
 */
public class ActivityAuditRequest extends CommonReq {
	private String auditId;
	private String auditRemark;
	/**
	 * auditResult is a String, so the accept or reject value is whatever text the caller passes.
	 */
	private String auditResult;

	public void setAuditId(String auditId) {
		this.auditId = auditId;
	}

	public void setAuditRemark(String auditRemark) {
		this.auditRemark = auditRemark;
	}

	public void setAuditResult(String auditResult) {
		this.auditResult = auditResult;
	}
}
