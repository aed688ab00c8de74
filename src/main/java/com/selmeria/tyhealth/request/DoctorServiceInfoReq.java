/*
 * Single-field request whose only payload is scid, with a plain getter and setter.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class DoctorServiceInfoReq extends CommonReq {
	// 扫描二维码传给ｈｉｓ服务的id
	private String scid;

	public String getScid() {
		return scid;
	}

	public void setScid(String scid) {
		this.scid = scid;
	}

}
