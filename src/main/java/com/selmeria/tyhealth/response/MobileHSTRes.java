/*
 * Response carrying a list of OpHealthServiceType entries under hstList, on top of CommonRes; the
 * list is null until set.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.OpHealthServiceType;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：健康服务类别
 */
public class MobileHSTRes extends CommonRes {
	private List<OpHealthServiceType> hstList;

	public List<OpHealthServiceType> getHstList() {
		return hstList;
	}

	public void setHstList(List<OpHealthServiceType> hstList) {
		this.hstList = hstList;
	}

	
}
