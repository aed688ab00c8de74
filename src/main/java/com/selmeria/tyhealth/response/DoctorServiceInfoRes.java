/*
 * Response carrying the details of one shift case: ids for hospital, department, expert and
 * clinic, the date and time section, booking count, fee and limits, plus a times array and a list
 * of ShiftcaseGroup entries. Every scalar value is held as a String, so any arithmetic or
 * comparison on counts, fees or ages needs the caller to parse it first. The accessors only store
 * and return values, and nothing checks that the limits agree with each other.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.ShiftcaseGroup;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： 排班详细信息
 */
public class DoctorServiceInfoRes extends CommonRes {

	private String scid;
	private String hospitalId;// 医院id
	private String hdeptId;// 科室ID
	private String expertId;// 专家ID
	private String clinicId;// 诊所ID
	private String clinicName;// 诊所名称
	private String shiftDate;// 班次日期
	private String state;// 状态
	private String daySection;// 时间段
	/**
	 * A String, so a count such as "5" must be parsed before use, and a non-numeric value would
	 * make Integer.parseInt throw.
	 */
	private String regTotal;// 可预约数
	private String clinicAddress;// 诊所地址
	/**
	 * The field name itself begins with get, so its accessors come out as getGetRegTime and
	 * setGetRegTime.
	 */
	private String getRegTime;// 预约取号时间描述
	private String getRegAddress;// 预约取号地点
	private String regFee;// 预约费用
	private String sexLimit;// 限定性别
	/**
	 * Upper and lower age limits are separate Strings, and nothing here checks that the lower one
	 * does not exceed the upper one.
	 */
	private String ageUpperLimit;// 上限年龄
	private String ageLowerLimit;// 下限年龄
	/**
	 * Held as a String flag rather than a boolean.
	 */
	private String isTimeDivision;// 是否分时段
	/**
	 * The setter stores the caller's array and the getter hands back that same array, so changing
	 * an element through either reference changes what this object holds.
	 */
	private String[] times;
	private List<ShiftcaseGroup> groups;

	public String getScid() {
		return scid;
	}

	public void setScid(String scid) {
		this.scid = scid;
	}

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

	public String getClinicId() {
		return clinicId;
	}

	public void setClinicId(String clinicId) {
		this.clinicId = clinicId;
	}

	public String getClinicName() {
		return clinicName;
	}

	public void setClinicName(String clinicName) {
		this.clinicName = clinicName;
	}

	public String getShiftDate() {
		return shiftDate;
	}

	public void setShiftDate(String shiftDate) {
		this.shiftDate = shiftDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDaySection() {
		return daySection;
	}

	public void setDaySection(String daySection) {
		this.daySection = daySection;
	}

	public String getRegTotal() {
		return regTotal;
	}

	public void setRegTotal(String regTotal) {
		this.regTotal = regTotal;
	}

	public String getClinicAddress() {
		return clinicAddress;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public String getGetRegTime() {
		return getRegTime;
	}

	public void setGetRegTime(String getRegTime) {
		this.getRegTime = getRegTime;
	}

	public String getGetRegAddress() {
		return getRegAddress;
	}

	public void setGetRegAddress(String getRegAddress) {
		this.getRegAddress = getRegAddress;
	}

	public String getRegFee() {
		return regFee;
	}

	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}

	public String getSexLimit() {
		return sexLimit;
	}

	public void setSexLimit(String sexLimit) {
		this.sexLimit = sexLimit;
	}

	public String getAgeUpperLimit() {
		return ageUpperLimit;
	}

	public void setAgeUpperLimit(String ageUpperLimit) {
		this.ageUpperLimit = ageUpperLimit;
	}

	public String getAgeLowerLimit() {
		return ageLowerLimit;
	}

	public void setAgeLowerLimit(String ageLowerLimit) {
		this.ageLowerLimit = ageLowerLimit;
	}

	public String getIsTimeDivision() {
		return isTimeDivision;
	}

	public void setIsTimeDivision(String isTimeDivision) {
		this.isTimeDivision = isTimeDivision;
	}

	public List<ShiftcaseGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<ShiftcaseGroup> groups) {
		this.groups = groups;
	}

	public String[] getTimes() {
		return times;
	}

	public void setTimes(String[] times) {
		this.times = times;
	}

}
