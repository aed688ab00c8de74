/*
 * Response carrying a list of CircleContentEntity items on top of CommonRes; the list is null
 * until setContentEntities is called, and the getter returns that same reference.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.hut.CircleContentEntity;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class CircleContentEntityRes extends CommonRes {

	private List<CircleContentEntity> contentEntities;// 内容实体

	public List<CircleContentEntity> getContentEntities() {
		return contentEntities;
	}

	public void setContentEntities(List<CircleContentEntity> contentEntities) {
		this.contentEntities = contentEntities;
	}

}
