/*
 * Holds one blood-sugar reading as Strings: an ID, glucose, a result value, readings before and
 * after a meal, a result, two date strings and a flag for the result value. Accessors only;
 * nothing here converts or checks a value.
 */
package com.selmeria.tyhealth.entity.hut;

public class TbBloodSugar {

	private String ID;
	private String glucose;

	private String result_value;
	private String bloodSugerBefore;		//血糖餐前
	private String bloodSugerAfter;		//血糖餐后
	private String result;
	/**
	 * DateDetection and datesys differ in case style, so the getters are getDateDetection and
	 * getDatesys. Other records in this package use getDateSys instead.
	 */
	private String DateDetection;
	private String datesys;
	/**
	 * The flag is text, so -1, 0 and 1 arrive as strings and nothing here limits it to those
	 * three.
	 */
	private String result_valuepd ;		//红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	
	public String getBloodSugerBefore() {
		return bloodSugerBefore;
	}

	public void setBloodSugerBefore(String bloodSugerBefore) {
		this.bloodSugerBefore = bloodSugerBefore;
	}

	public String getBloodSugerAfter() {
		return bloodSugerAfter;
	}

	public void setBloodSugerAfter(String bloodSugerAfter) {
		this.bloodSugerAfter = bloodSugerAfter;
	}

	public String getGlucose() {
		return glucose;
	}

	public void setGlucose(String glucose) {
		this.glucose = glucose;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getResult_value() {
		return result_value;
	}

	public void setResult_value(String result_value) {
		this.result_value = result_value;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}

	public String getDatesys() {
		return datesys;
	}

	public void setDatesys(String datesys) {
		this.datesys = datesys;
	}

	public String getResult_valuepd() {
		return result_valuepd;
	}

	public void setResult_valuepd(String result_valuepd) {
		this.result_valuepd = result_valuepd;
	}

	
	

	
	
}
