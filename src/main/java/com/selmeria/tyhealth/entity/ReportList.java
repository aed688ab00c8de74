/*
 * Holds two separate lists: hut reports as Report and hospital reports as Heaospital. Nothing in
 * the class links an entry of one list to an entry of the other.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.Heaospital;
import com.selmeria.tyhealth.entity.hut.Report;

import java.util.List;

/**
 * Reply with the user's hut reports and hospital reports for the home-screen trend.
 */
public class ReportList extends CommonRes {

	private List<Report> houseReportList;
	private List<Heaospital> hospitalReportList;

	public List<Report> getHouseReportList() {
		return houseReportList;
	}

	public List<Heaospital> getHospitalReportList() {
		return hospitalReportList;
	}
}
