/*
 * Response extending BaseRes that can carry one SysAreaT and a list of SysAreaT; the two are set
 * separately and either may stay null.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.SysAreaT;

import java.util.List;

/**
 * 
 * 描述：地区列表
 */
public class MobileAreaRes extends BaseRes {
	private SysAreaT sysAreaT;
	private List<SysAreaT> arealist;

	public SysAreaT getSysAreaT() {
		return sysAreaT;
	}

	public void setSysAreaT(SysAreaT sysAreaT) {
		this.sysAreaT = sysAreaT;
	}

	public List<SysAreaT> getArealist() {
		return arealist;
	}

	public void setArealist(List<SysAreaT> arealist) {
		this.arealist = arealist;
	}

}
