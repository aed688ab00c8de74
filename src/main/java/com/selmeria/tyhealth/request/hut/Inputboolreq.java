/*
 * Wraps one Boolereq reading in data together with the person's details and test date; the nine
 * String fields and the reading are set one by one, none is checked, and any left unset stays
 * null.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request saving a self-measured blood sugar reading (op 122).
 */
public class Inputboolreq extends CommonReq {
	private String birthday;
	private String equipment;
	private String homeaddress;
	private String housecode;
	private String idnumber;
	private String idtype;
	private String name;
	private String sex;
	/**
	 * testdate is plain text, so its date format is whatever the caller writes.
	 */
	private String testdate;
	/**
	 * data holds the measured values as a Boolereq, while the nine String fields around it
	 * describe the person and the test.
	 */
	private Boolereq data;

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public void setHomeaddress(String homeaddress) {
		this.homeaddress = homeaddress;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTestdate(String testdate) {
		this.testdate = testdate;
	}

	public void setData(Boolereq data) {
		this.data = data;
	}
}
