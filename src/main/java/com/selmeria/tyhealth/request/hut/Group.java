/*
 * Unlike the other reply rows, isCheck has a setter, so callers can change the subscribed mark on
 * the object after it arrives; it reads false when absent.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * One subscription group (op 2021) and whether the customer subscribed to it.
 */
public class Group {
	private String id;
	private boolean isCheck;
	private String name;

	public String getId() {
		return id;
	}

	public boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getName() {
		return name;
	}
}
