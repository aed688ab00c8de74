/*
 * Request for doctor service listings narrowed by hospital, department and expert ids and a visit
 * date range.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class DoctorServiceReq extends CommonReq {
	private String hospitalId;// 院ｉｄ

	private String hdeptId;// 科室ｉｄ

	/**
	 * Any of the ids may be left null; the class imposes no required fields.
	 */
	private String expertId;// 专家ｉｄ
	
	/**
	 * Both bounds are strings; no date format is parsed or checked here, and nothing enforces that
	 * start comes before end.
	 */
	private String startShiftDate;	//就诊时间（起始）
	private String endShiftDate;	//就诊时间（终止）

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHdeptId() {
		return hdeptId;
	}

	public void setHdeptId(String hdeptId) {
		this.hdeptId = hdeptId;
	}

	public String getExpertId() {
		return expertId;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public String getStartShiftDate() {
		return startShiftDate;
	}

	public void setStartShiftDate(String startShiftDate) {
		this.startShiftDate = startShiftDate;
	}

	public String getEndShiftDate() {
		return endShiftDate;
	}

	public void setEndShiftDate(String endShiftDate) {
		this.endShiftDate = endShiftDate;
	}


}
