/*
 * Holds one nearby hut's id, name and address as strings with getters only; absent keys read as
 * null.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One hut near the customer (op 16).
 */
public class Nearhutbean {
	private String houseId;
	private String hutName;
	private String address;

	public String getHouseId() {
		return houseId;
	}

	public String getHutName() {
		return hutName;
	}

	public String getAddress() {
		return address;
	}
}
