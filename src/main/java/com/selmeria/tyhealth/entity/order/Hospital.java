/*
 * Holds one hospital's details with getters only, plus click, the single field with a setter,
 * which can be changed after binding. click and pay both read false when the reply omits them.
 */
package com.selmeria.tyhealth.entity.order;

/**
 * One hospital: id, code, name, icon, introduction, whether it takes payment and whether it is the chosen one.
 */
public class Hospital {

	private String id;
	private String code;
	private String name;
	private String icon;
	private String introduction;
	private boolean pay;
	private boolean click;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getIntroduction() {
		return introduction;
	}

	public boolean isPay() {
		return pay;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}
}
