/*
 * Wraps one PhDoctorScore entity as the request payload; the getter returns the same instance that
 * was set.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.PhDoctorScore;
import com.melnevik.base.gson.CommonReq;

public class MobileDoctorScoreReq extends CommonReq {
	private PhDoctorScore doctorScore;

	public PhDoctorScore getDoctorScore() {
		return doctorScore;
	}

	public void setDoctorScore(PhDoctorScore doctorScore) {
		this.doctorScore = doctorScore;
	}
	

}
