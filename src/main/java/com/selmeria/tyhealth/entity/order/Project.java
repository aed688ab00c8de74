/*
 * Holds one clinic session: id, names, day and time sections, register time, fee and total as
 * strings, plus a list of projectTimesections items. regfee and regtotal are text, so any
 * arithmetic parses them first.
 */
package com.selmeria.tyhealth.entity.order;

import com.selmeria.tyhealth.entity.projectTimesections;

import java.util.List;

/**
 * One bookable clinic session with its fee, remaining count and time slots.
 */
public class Project {

	private String scid;
	private String clinicname;
	private String daysection;
	private String timesection;
	/**
	 * The field is itself named getregtime, so its getter reads getGetregtime.
	 */
	private String getregtime;
	private String northOrSouth;
	private String regfee;
	private String regtotal;
	/**
	 * Null when the reply omits it, so iterate only after a null check.
	 */
	private List<projectTimesections> timesections;

	public String getScid() {
		return scid;
	}

	public String getClinicname() {
		return clinicname;
	}

	public String getDaysection() {
		return daysection;
	}

	public String getTimesection() {
		return timesection;
	}

	public String getGetregtime() {
		return getregtime;
	}

	public String getNorthOrSouth() {
		return northOrSouth;
	}

	public String getRegfee() {
		return regfee;
	}

	public String getRegtotal() {
		return regtotal;
	}

	public List<projectTimesections> getTimesections() {
		return timesections;
	}
}
