/*
 * Adds a list of Equiment entries to CommonRes under the field name data. The setter replaces the
 * list reference, and the getter returns it as is.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.Equiment;

import java.util.List;

/**
 * Reply listing portable or wearable equipment.
 */
public class EquipmentRes extends CommonRes {

	private List<Equiment> data;

	public List<Equiment> getData() {
		return data;
	}

	public void setData(List<Equiment> data) {
		this.data = data;
	}
}
