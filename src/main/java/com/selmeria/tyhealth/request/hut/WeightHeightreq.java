/*
 * Write-only pair used as the data of SelfInputHWeight; both values are unchecked Strings.
 */
package com.selmeria.tyhealth.request.hut;

/**
 * Height and weight typed in by the customer.
 */
public class WeightHeightreq {
	private String height;
	private String weight;

	public void setHeight(String height) {
		this.height = height;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
