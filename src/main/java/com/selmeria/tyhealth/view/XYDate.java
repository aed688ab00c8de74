/*
 * Holds one series' value strings, an optional second string array and a display flag.
 * CharsNewView draws only the series whose flag is true.
 */
package com.selmeria.tyhealth.view;

/**
 * One chart series: its values (xyDate), its reference-line values (xyDates) and whether it is drawn highlighted.
 */
public class XYDate {

	private String[] xyDate;
	private String[] xyDates;
	private boolean flag;

	/**
	 * Leaves xyDates null.
	 */
	public XYDate(String[] xyDate, boolean flag) {
		this.xyDate = xyDate;
		this.flag = flag;
	}

	public XYDate(String[] xyDates, String[] xyDate, boolean flag) {
		this.xyDates = xyDates;
		this.xyDate = xyDate;
		this.flag = flag;
	}

	public String[] getXyDate() {
		return xyDate;
	}

	public void setXyDate(String[] xyDate) {
		this.xyDate = xyDate;
	}

	public String[] getXyDates() {
		return xyDates;
	}

	public void setXyDates(String[] xyDates) {
		this.xyDates = xyDates;
	}

	/**
	 * flag is fixed after construction, because it has no setter.
	 */
	public boolean isFlag() {
		return flag;
	}
}
