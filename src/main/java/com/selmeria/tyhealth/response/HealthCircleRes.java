/*
 * Response carrying two lists of the same CircleNameEntity type, each with its own getter and
 * setter.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.hut.CircleNameEntity;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class HealthCircleRes extends CommonRes {
	/**
	 * The two lists are independent: nothing stops an entity from appearing in both, and setting
	 * one leaves the other untouched.
	 */
	private List<CircleNameEntity> healthCircleList;// 健康圈子列表实体
	private List<CircleNameEntity> myCircleList;// 我的圈子列表实体

	public List<CircleNameEntity> getMyCircleList() {
		return myCircleList;
	}

	public void setMyCircleList(List<CircleNameEntity> myCircleList) {
		this.myCircleList = myCircleList;
	}

	public List<CircleNameEntity> getHealthCircleList() {
		return healthCircleList;
	}

	public void setHealthCircleList(List<CircleNameEntity> healthCircleList) {
		this.healthCircleList = healthCircleList;
	}

}
