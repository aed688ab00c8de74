/*
 * Does not extend CommonRes, so it carries only the result list.
 */
package com.selmeria.tyhealth.entity.order;

import java.util.List;

/**
 * Reply listing doctors.
 */
public class DoctorList {

	private List<Doctor> result;

	public List<Doctor> getResult() {
		return result;
	}
}
