/*
 * Wraps one PhCommonContactInfo entity as the request payload.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.PhCommonContactInfo;
import com.melnevik.base.gson.CommonReq;

public class MobilePhCommonContactInfoReq extends  CommonReq {
	/**
	 * No access modifier, so classes in this package can read and write it directly, bypassing the
	 * accessors.
	 */
	PhCommonContactInfo phCommonContactInfo;

	public PhCommonContactInfo getPhCommonContactInfo() {
		return phCommonContactInfo;
	}

	public void setPhCommonContactInfo(PhCommonContactInfo phCommonContactInfo) {
		this.phCommonContactInfo = phCommonContactInfo;
	}


}
