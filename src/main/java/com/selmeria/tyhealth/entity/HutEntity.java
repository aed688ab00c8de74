/*
 * A read-only text record of a hut. needBook is a String, so the "0" case is found with a string
 * comparison, not a boolean check.
 */
package com.selmeria.tyhealth.entity;

/**
 * One health hut: id, name, address, phone and whether it must be booked ("0" = no).
 */
public class HutEntity {

	private String houseId;
	private String hutName;
	private String address;
	private String phone;
	private String needBook;

	public String getHouseId() {
		return houseId;
	}

	public String getHutName() {
		return hutName;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getNeedBook() {
		return needBook;
	}
}
