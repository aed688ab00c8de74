/*
 * Holds right-eye and left-eye readings as two independent Strings, with no base class and no
 * parsing or range check.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * 
 * 描述： 视力数据
 */
public class Eyesreq {

	private String righteye;
	private String lefteye;

	public String getRighteye() {
		return righteye;
	}

	public void setRighteye(String righteye) {
		this.righteye = righteye;
	}

	public String getLefteye() {
		return lefteye;
	}

	public void setLefteye(String lefteye) {
		this.lefteye = lefteye;
	}

	
}
