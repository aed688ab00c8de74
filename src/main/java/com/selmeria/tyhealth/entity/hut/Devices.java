/*
 * Holds one device's name and test items as two strings read through getters; both are null if the
 * reply omits them.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One device of a hut (op 2037): its name and what it measures.
 */
public class Devices {
	private String equipmentName;
	private String testItems;

	public String getEquipmentName() {
		return equipmentName;
	}

	public String getTestItems() {
		return testItems;
	}
}
