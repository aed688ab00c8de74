/*
 * Reply wrapper: the CommonRes fields plus data, the EquipTest items. The list sits under data,
 * not result, and is null when omitted.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply of the test items of an equipment (op 2006).
 */
public class EquipmentsRes extends CommonRes {
	private List<EquipTest> data;

	public List<EquipTest> getData() {
		return data;
	}
}
