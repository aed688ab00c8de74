/*
 * Reply wrapper holding the report entries in list, plus the customer's name and ssid. Each of the
 * three is null when the reply omits it.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the customer's hut check report list (op 2): the reports, name and ID number.
 */
public class ReportList extends CommonRes {
	private List<ReportListEntity> list;
	private String name;
	private String ssid;

	public List<ReportListEntity> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String getSsid() {
		return ssid;
	}
}
