/*
 * Response carrying a list of OpInspectDevice entries on top of CommonRes.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.OpInspectDevice;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：完成设备检测列表返回
 */
public class MobileDeviceRes extends CommonRes {
	/**
	 * Has no access modifier, so other classes in this package can read or replace it without the
	 * accessors.
	 */
	List<OpInspectDevice> listOpInspectDevice;

	public List<OpInspectDevice> getListOpInspectDevice() {
		return listOpInspectDevice;
	}

	public void setListOpInspectDevice(
			List<OpInspectDevice> listOpInspectDevice) {
		this.listOpInspectDevice = listOpInspectDevice;
	}

}
