package com.selmeria.tyhealth.entity.hut;

/**
 * One health circle: its name, member count and type.
 */
public class CircleNameEntity {
	private String circleCount;
	private String circleName;
	private String circleType;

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
