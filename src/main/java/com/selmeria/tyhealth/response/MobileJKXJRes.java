/*
 * Response carrying a list of HealthKnowledge entries under healthList on top of CommonRes; the
 * getter returns the stored reference, which is null until set.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.HealthKnowledge;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class MobileJKXJRes extends CommonRes {
	private List<HealthKnowledge> healthList;

	public List<HealthKnowledge> getHealthList() {
		return healthList;
	}

	public void setHealthList(List<HealthKnowledge> healthList) {
		this.healthList = healthList;
	}

}
