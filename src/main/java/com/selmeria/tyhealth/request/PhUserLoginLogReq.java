/*
 * Wraps one PhUserLoginLog entity as loginLogInfo; the getter returns the instance that was set.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.PhUserLoginLog;
import com.melnevik.base.gson.CommonReq;

public class PhUserLoginLogReq extends CommonReq{
	private PhUserLoginLog loginLogInfo;

	public PhUserLoginLog getLoginLogInfo() {
		return loginLogInfo;
	}

	public void setLoginLogInfo(PhUserLoginLog loginLogInfo) {
		this.loginLogInfo = loginLogInfo;
	}
	
}
