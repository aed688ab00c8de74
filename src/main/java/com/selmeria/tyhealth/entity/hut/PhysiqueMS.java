/*
 * Wraps a single ms string read through getMs, which is null if the reply omits it.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One description line of a constitution (physique) result.
 */
public class PhysiqueMS {
	private String ms;

	public String getMs() {
		return ms;
	}
}
