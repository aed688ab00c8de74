package com.selmeria.tyhealth.entity.hut;

/**
 * One entry of an organisation's address book (op 2033).
 */
public class Address {
	private String id;

	public String getId() {
		return id;
	}
}
