/*
 * Carries only the result list of Hospital items, without CommonRes fields.
 */
package com.selmeria.tyhealth.entity.order;

import java.util.List;

/**
 * Reply listing hospitals.
 */
public class HospitalList {

	private List<Hospital> result;

	public List<Hospital> getResult() {
		return result;
	}
}
