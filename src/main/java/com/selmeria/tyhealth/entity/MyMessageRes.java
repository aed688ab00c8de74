/*
 * A write-only request despite the Res suffix: it extends CommonReq and has five setters and no
 * getters. Height and weight are sent as text, so no unit or range check happens here.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonReq;

/**
 * Request saving the user's id code, height, weight and department.
 */
public class MyMessageRes extends CommonReq {

	private String id;
	private String height;
	private String idCode;
	private String weight;
	private String depName;

	public void setId(String id) {
		this.id = id;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}
}
