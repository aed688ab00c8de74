/*
 * Response carrying a list of HosptalResd entries on top of CommonRes.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.response.hut.HosptalResd;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：  医院预约记录返回
 */
public class HosptalRes extends CommonRes{
	private List<HosptalResd> tExamInfos;

	/**
	 * Named gettExamInfos with a lowercase t, following the field name tExamInfos.
	 */
	public List<HosptalResd> gettExamInfos() {
		return tExamInfos;
	}

	public void settExamInfos(List<HosptalResd> texaminfos) {
		this.tExamInfos = texaminfos;
	}
	
}
