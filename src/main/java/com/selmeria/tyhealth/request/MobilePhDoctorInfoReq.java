/*
 * Request built on BaseReq that carries a PhDoctorInfo entity plus separate hospId, deptId and
 * expertId strings.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.PhDoctorInfo;

public class MobilePhDoctorInfoReq extends BaseReq {

	/**
	 * Held alongside the three ids; the class does not copy ids into or out of this entity, so the
	 * two can disagree.
	 */
	private PhDoctorInfo phDoctorInfo;

	private String hospId;

	private String deptId;
	
	private String expertId;
	
	

	public String getExpertId() {
		return expertId;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public PhDoctorInfo getPhDoctorInfo() {
		return phDoctorInfo;
	}

	public void setPhDoctorInfo(PhDoctorInfo phDoctorInfo) {
		this.phDoctorInfo = phDoctorInfo;
	}

}
