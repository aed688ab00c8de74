package com.selmeria.tyhealth.entity.hut;

/**
 * One hut near the customer (op 16).
 */
public class Nearhutbean {
	private String houseId;

	public String getHouseId() {
		return houseId;
	}
}
