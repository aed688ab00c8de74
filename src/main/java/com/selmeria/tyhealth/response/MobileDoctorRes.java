/*
 * Response carrying a list of MobileDoctorInfo entries on top of CommonRes, stored and returned by
 * reference and null until set.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.MobileDoctorInfo;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 获得医生信息列表
 */
public class MobileDoctorRes extends CommonRes{
	private List<MobileDoctorInfo> list;

	public List<MobileDoctorInfo> getList() {
		return list;
	}

	public void setList(List<MobileDoctorInfo> list) {
		this.list = list;
	}
	
}
