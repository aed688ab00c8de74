/*
 * Bundles one line chart's Y labels, X labels and series for CharsNewView.setInfo, together with a
 * department text and a flag.
 */
package com.selmeria.tyhealth.view.chars;

import com.selmeria.tyhealth.view.XYDate;

import java.util.List;

/**
 * One chart: y-axis labels, x-axis labels, its series, the department (or device) it belongs to and whether it is expanded.
 */
public class TestObj {

	private String[] y;
	private String[] x;
	private List<XYDate> dates;
	private String department;
	private boolean flag;

	/**
	 * Leaves every field null and flag false.
	 */
	public TestObj() {
	}

	public TestObj(String[] y, String[] x, List<XYDate> dates, String department, boolean flag) {
		this.y = y;
		this.x = x;
		this.dates = dates;
		this.department = department;
		this.flag = flag;
	}

	public String[] getY() {
		return y;
	}

	public String[] getX() {
		return x;
	}

	public void setX(String[] x) {
		this.x = x;
	}

	public List<XYDate> getDates() {
		return dates;
	}

	public void setDates(List<XYDate> dates) {
		this.dates = dates;
	}

	public String getDepartment() {
		return department;
	}

	public boolean isFlag() {
		return flag;
	}

	/**
	 * Only flag, x and the series list can change after construction; y and department stay fixed.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * A shallow copy: the new object shares the arrays and the series list until its setters replace them.
	 */
	public TestObj clone() {
		return new TestObj(y, x, dates, department, flag);
	}
}
