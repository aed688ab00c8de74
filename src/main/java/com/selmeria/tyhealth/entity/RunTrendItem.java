/*
 * Uses boxed Integer and Double, so an absent value is null rather than zero. Auto-unboxing such a
 * value into an int or double throws a NullPointerException.
 */
package com.selmeria.tyhealth.entity;

/**
 * One point of the step trend: steps, distance, energy and fat used.
 */
public class RunTrendItem {

	private Integer totalSteps;
	private Double totalDistance;
	private Double useEnergy;
	private Double useFat;

	public Integer getTotalSteps() {
		return totalSteps;
	}

	public Double getTotalDistance() {
		return totalDistance;
	}

	public Double getUseEnergy() {
		return useEnergy;
	}

	public Double getUseFat() {
		return useFat;
	}
}
