/*
 * A read-only record. serviceType is a String code, so checking for the phone case means comparing
 * the text with "0".
 */
package com.selmeria.tyhealth.entity;

/**
 * One record of a delivered service: description, time and type ("0" = phone).
 */
public class OpProductServiceRecord {

	private String description;
	private String serviceTime;
	private String serviceType;

	public String getDescription() {
		return description;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public String getServiceType() {
		return serviceType;
	}
}
