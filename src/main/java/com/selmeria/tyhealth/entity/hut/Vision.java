/*
 * Holds one eye reading as Strings: an ID, left and right values, a pd flag for each eye, a
 * result, and detection and system dates. Accessors set and read each field, with no checks.
 */
package com.selmeria.tyhealth.entity.hut;

public class Vision {
	private String ID;
	
	private String leftEye;
	private String rightEye	;
	/**
	 * Each flag sits beside its value but is set on its own. Changing leftEye leaves leftEyepd as
	 * it was until setLeftEyepd runs, and the same holds for the right eye.
	 */
	private String leftEyepd;		//左眼(视力正常0,红色报警1，蓝色报警-1)
	private String rightEyepd;		//右眼(视力正常0,红色报警1，蓝色报警-1)
	private String result		;
	private String DateDetection;
	private String DateSys	;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getLeftEye() {
		return leftEye;
	}
	public void setLeftEye(String leftEye) {
		this.leftEye = leftEye;
	}
	public String getRightEye() {
		return rightEye;
	}
	public void setRightEye(String rightEye) {
		this.rightEye = rightEye;
	}
	public String getLeftEyepd() {
		return leftEyepd;
	}
	public void setLeftEyepd(String leftEyepd) {
		this.leftEyepd = leftEyepd;
	}
	public String getRightEyepd() {
		return rightEyepd;
	}
	public void setRightEyepd(String rightEyepd) {
		this.rightEyepd = rightEyepd;
	}
	public String getDateDetection() {
		return DateDetection;
	}
	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}
	public String getDateSys() {
		return DateSys;
	}
	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}
	
	
	
}
