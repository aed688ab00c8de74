/*
 * Response carrying a list of PhUser entries on top of CommonRes; setListPhUser stores the given
 * list and getListPhUser returns that same list.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.PhUser;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述： Gps返回
 */
public class MobileGpsSendRes extends CommonRes {
	private List<PhUser> listPhUser;

	public List<PhUser> getListPhUser() {
		return listPhUser;
	}

	public void setListPhUser(List<PhUser> listPhUser) {
		this.listPhUser = listPhUser;
	}
	

}
