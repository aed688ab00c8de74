/*
 * Wraps one SysAreaT entity as the request payload, with a plain getter and setter.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.SysAreaT;
import com.melnevik.base.gson.CommonReq;

public class MobileAreaReq extends CommonReq {

	private SysAreaT area;

	public SysAreaT getArea() {
		return area;
	}

	public void setArea(SysAreaT area) {
		this.area = area;
	}
}
