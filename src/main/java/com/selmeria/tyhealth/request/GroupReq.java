/*
 * One request type is shared by several ops, so each caller sets only the fields its op needs and
 * the rest stay null.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

import java.util.List;

/**
 * Request about groups, organisations and subscriptions (ops 125, 2002, 2023, 382).
 */
public class GroupReq extends CommonReq {
	private String employeeId;
	private String flag;
	private String id;
	/**
	 * The setter keeps the caller's list reference as given, so changing that list later changes
	 * what this request holds.
	 */
	private List<String> opGroupUserRefs;
	private String userId;

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOpGroupUserRefs(List<String> opGroupUserRefs) {
		this.opGroupUserRefs = opGroupUserRefs;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
