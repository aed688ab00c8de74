/*
 * Holds a list of HouseOrder entries on top of CommonRes, exposed through a plain getter and
 * setter.
 */
package com.selmeria.tyhealth.adapter.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class YuyueRes extends CommonRes {
	private List<HouseOrder> houseOrders;
	public List<HouseOrder> getHouseOrders() {
		return houseOrders;
	}
	public void setHouseOrders(List<HouseOrder> houseOrders) {
		this.houseOrders = houseOrders;
	}
	
}
