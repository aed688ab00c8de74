/*
 * Response carrying three independent lists: departments as PhDeptInfo, diseases as PhIcd and
 * hospitals as PhHospitalInfo. Each list has its own getter and setter and stays null until set,
 * and nothing links entries across the lists.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.PhDeptInfo;
import com.selmeria.tyhealth.entity.PhHospitalInfo;
import com.selmeria.tyhealth.entity.PhIcd;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：疾病返回
 */
public class MobileDiseaseRes extends CommonRes {
	/**
	 * Declared first, but its accessors follow those of diseaseList; that order has no effect on
	 * behaviour.
	 */
	private List<PhDeptInfo> deptList;
	private List<PhIcd> diseaseList;
	private List<PhHospitalInfo> hospList;

	public List<PhIcd> getDiseaseList() {
		return diseaseList;
	}

	public void setDiseaseList(List<PhIcd> diseaseList) {
		this.diseaseList = diseaseList;
	}

	public List<PhDeptInfo> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<PhDeptInfo> deptList) {
		this.deptList = deptList;
	}

	public List<PhHospitalInfo> getHospList() {
		return hospList;
	}

	public void setHospList(List<PhHospitalInfo> hospList) {
		this.hospList = hospList;
	}

}
