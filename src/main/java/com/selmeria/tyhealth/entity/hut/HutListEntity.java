/*
 * Reply wrapper whose list field holds HutEntity items from the parent entity package; list is
 * null if the reply omits it.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.HutEntity;

import java.util.List;

/**
 * Reply of the customer's hut list (op 16).
 */
public class HutListEntity extends CommonRes {
	private List<HutEntity> list;

	public List<HutEntity> getList() {
		return list;
	}
}
