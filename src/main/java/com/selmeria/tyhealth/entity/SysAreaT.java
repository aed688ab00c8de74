/*
 * Access is mixed: id and pym are read-only, while parentid and areaname can be set. click is
 * local selection state that changes only through setClick.
 */
package com.selmeria.tyhealth.entity;

/**
 * One area (province or city): id, parent id, name, pinyin and whether it is the chosen one.
 */
public class SysAreaT {

	private String id;
	private String parentid;
	private String areaname;
	private String pym;
	/**
	 * A primitive boolean, so it starts as false and can never be null.
	 */
	private boolean click;

	public String getId() {
		return id;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getPym() {
		return pym;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}
}
