/*
 * Pairs a device name with its guide text, both kept as plain strings straight from the reply.
 */
package com.selmeria.tyhealth.response.hut;

/**
 * One equipment guide of a hut (op 2009): the device and how to measure on it.
 */
public class EquipmentGuide {
	private String equipmentName;
	private String guide;

	public String getEquipmentName() {
		return equipmentName;
	}

	public String getGuide() {
		return guide;
	}
}
