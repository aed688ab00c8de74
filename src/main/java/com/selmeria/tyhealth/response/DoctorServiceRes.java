/*
 * Response carrying a list of Shiftcase entries on top of CommonRes; the getter returns the stored
 * reference, which is null until set.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.Shiftcase;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class DoctorServiceRes extends CommonRes{
	private List<Shiftcase> shiftcases;

	public List<Shiftcase> getShiftcases() {
		return shiftcases;
	}

	public void setShiftcases(List<Shiftcase> shiftcases) {
		this.shiftcases = shiftcases;
	}
	
	
}
