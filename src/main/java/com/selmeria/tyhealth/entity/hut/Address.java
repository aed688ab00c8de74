/*
 * A read-only entry of three Strings. The same type covers both departments and people, and no
 * field says which one an entry is.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One entry of an organisation's address book (op 2033): a department or a person.
 */
public class Address {
	private String id;
	private String name;
	private String phone;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
