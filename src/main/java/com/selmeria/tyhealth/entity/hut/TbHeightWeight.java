/*
 * Holds one height-and-weight reading with eye results and a healthindex, each with its own pd
 * flag, plus an ID, a result and two date strings, all as Strings. It computes nothing; callers
 * fill and read every field through accessors. Values and flags are stored apart, so nothing keeps
 * a flag in step with its value when one of them changes.
 */
package com.selmeria.tyhealth.entity.hut;

public class TbHeightWeight {
	private String ID;
	private String height;		//身高
	private String weight	;	//体重
	private String waistlength;		//腰臀比
	private String result		;
	private String DateSys	;	//更新时间
	private String DateDetection;	//测量时间
	private String leftEyeResult;		//左眼视力
	private String rightEyeResult	;	//右眼视力
	/**
	 * The semicolon on the next line is legal Java, so this is an ordinary String field named
	 * healthindex.
	 */
	private String healthindex
	;
	/**
	 * There are five pd flags: both eyes, healthindex, weight and height. waistlength has no flag.
	 */
	private String leftEyeResultpd;		//左眼视力警戒线，红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String rightEyeResultpd	;		//右眼视力警戒线，红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String healthindexpd;	//小太阳的红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String weightpd;	//体重警戒线，红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String heightpd;	//身高警戒线，红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	/**
	 * weigh and weight are separate fields with separate accessors. Setting one leaves the other
	 * as it was.
	 */
	private String weigh;//历史记录用的体重
	
	public String getWaistlength() {
		return waistlength;
	}
	public void setWaistlength(String waistlength) {
		this.waistlength = waistlength;
	}
	public String getWeigh() {
		return weigh;
	}
	public void setWeigh(String weigh) {
		this.weigh = weigh;
	}
	public String getHeightpd() {
		return heightpd;
	}
	public void setHeightpd(String heightpd) {
		this.heightpd = heightpd;
	}
	public String getWeightpd() {
		return weightpd;
	}
	public void setWeightpd(String weightpd) {
		this.weightpd = weightpd;
	}
	public String getLeftEyeResultpd() {
		return leftEyeResultpd;
	}
	public void setLeftEyeResultpd(String leftEyeResultpd) {
		this.leftEyeResultpd = leftEyeResultpd;
	}
	public String getRightEyeResultpd() {
		return rightEyeResultpd;
	}
	public void setRightEyeResultpd(String rightEyeResultpd) {
		this.rightEyeResultpd = rightEyeResultpd;
	}
	public String getHealthindexpd() {
		return healthindexpd;
	}
	public void setHealthindexpd(String healthindexpd) {
		this.healthindexpd = healthindexpd;
	}
	public String getLeftEyeResult() {
		return leftEyeResult;
	}
	public void setLeftEyeResult(String leftEyeResult) {
		this.leftEyeResult = leftEyeResult;
	}
	public String getRightEyeResult() {
		return rightEyeResult;
	}
	public void setRightEyeResult(String rightEyeResult) {
		this.rightEyeResult = rightEyeResult;
	}
	public String getDateDetection() {
		return DateDetection;
	}
	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHealthindex() {
		return healthindex;
	}
	public void setHealthindex(String healthindex) {
		this.healthindex = healthindex;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getDateSys() {
		return DateSys;
	}
	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}
	

}
