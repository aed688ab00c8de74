/*
 * Adds one read-only list to CommonRes. The list is named equipmentList, while its elements are
 * Devices.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.Devices;

import java.util.List;

/**
 * Reply listing the devices of a hut.
 */
public class DeviceList extends CommonRes {

	private List<Devices> equipmentList;

	public List<Devices> getEquipmentList() {
		return equipmentList;
	}
}
