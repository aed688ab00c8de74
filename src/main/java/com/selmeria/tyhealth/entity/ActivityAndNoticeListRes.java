/*
 * Adds one list of ActivityAndNotice entries to CommonRes. It has a getter and no setter, so code
 * using the reply cannot replace the list.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.ActivityAndNotice;

import java.util.List;

/**
 * Reply listing the activities and notices whose titles scroll on the home screen.
 */
public class ActivityAndNoticeListRes extends CommonRes {

	private List<ActivityAndNotice> activityAndNotices;

	public List<ActivityAndNotice> getActivityAndNotices() {
		return activityAndNotices;
	}
}
