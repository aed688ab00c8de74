/*
 * Holds one test item's id and type name as strings with getters only, filled from the reply.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One test item of an equipment (op 2006).
 */
public class EquipTest {
	private String id;
	private String typeName;

	public String getId() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}
}
