/*
 * Adds one list of Address entries to CommonRes. getAddressList returns the held list itself, not
 * a copy.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.Address;

import java.util.List;

/**
 * Reply listing the address-book entries of a department.
 */
public class AddresssListResponse extends CommonRes {

	private List<Address> addressList;

	public List<Address> getAddressList() {
		return addressList;
	}
}
