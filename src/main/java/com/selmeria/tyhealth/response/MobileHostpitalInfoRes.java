/*
 * Response carrying one PhHospitalInfo and a list of PhHotPic entries on top of CommonRes.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.PhHospitalInfo;
import com.selmeria.tyhealth.entity.PhHotPic;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 医院信息返回
 */
public class MobileHostpitalInfoRes extends CommonRes {
	private PhHospitalInfo info;
	/**
	 * Set apart from info, so a response may carry pictures with no info, or info with no
	 * pictures.
	 */
	private List<PhHotPic> picList;

	public PhHospitalInfo getInfo() {
		return info;
	}

	public void setInfo(PhHospitalInfo info) {
		this.info = info;
	}

	public List<PhHotPic> getPicList() {
		return picList;
	}

	public void setPicList(List<PhHotPic> picList) {
		this.picList = picList;
	}
	
	
}
