/*
 * Gathers chart filters for customer, department, device type and hut, plus a startTime to endTime
 * window and a typeDate; every field is a String.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of a statistics chart (op 127).
 */
public class TuReq extends CommonReq {
	private String custId;
	private String departId;
	private String deviceTypeId;
	/**
	 * startTime and endTime are separate Strings, and nothing here checks that the start comes
	 * before the end.
	 */
	private String endTime;
	private String hutcode;
	private String startTime;
	private String typeDate;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public void setDeviceTypeId(String deviceTypeId) {
		this.deviceTypeId = deviceTypeId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHutcode(String hutcode) {
		this.hutcode = hutcode;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTypeDate(String typeDate) {
		this.typeDate = typeDate;
	}
}
