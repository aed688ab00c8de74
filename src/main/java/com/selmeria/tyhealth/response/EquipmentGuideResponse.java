/*
 * Response carrying a list of EquipmentGuide entries on top of CommonRes, stored and returned by
 * reference.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.response.hut.EquipmentGuide;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：档案的引导页
 */
public class EquipmentGuideResponse extends CommonRes {

	/**
	 * Null until setEquipmentGuides is called.
	 */
	private List<EquipmentGuide> equipmentGuides;

	public List<EquipmentGuide> getEquipmentGuides() {
		return equipmentGuides;
	}

	public void setEquipmentGuides(List<EquipmentGuide> equipmentGuides) {
		this.equipmentGuides = equipmentGuides;
	}
	
	
	
}
