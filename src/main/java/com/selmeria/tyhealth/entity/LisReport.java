/*
 * A read-only report detail: four text fields named by short codes, plus items. items uses
 * TTempCheck, the same row type that RecordResultAdapter displays.
 */
package com.selmeria.tyhealth.entity;

import java.util.List;

/**
 * One laboratory (LIS) report in detail: name, hospital, date and its items.
 */
public class LisReport {

	private String bgdh;
	private String bgmc;
	private String yymc;
	private String bgrq;
	private List<TTempCheck> items;

	public String getBgdh() {
		return bgdh;
	}

	public String getBgmc() {
		return bgmc;
	}

	public String getYymc() {
		return yymc;
	}

	public String getBgrq() {
		return bgrq;
	}

	public List<TTempCheck> getItems() {
		return items;
	}
}
