/*
 * Holds one circle's id, name, count and type as strings with getters only. circleCount is text,
 * so showing or summing it needs parsing by the caller.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One health circle: its id, name, post count and type.
 */
public class CircleNameEntity {
	private String circleId;
	private String circleCount;
	private String circleName;
	private String circleType;

	public String getCircleId() {
		return circleId;
	}

	public String getCircleCount() {
		return circleCount;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getCircleType() {
		return circleType;
	}
}
