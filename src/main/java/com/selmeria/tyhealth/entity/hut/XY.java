/*
 * Holds one chart point. x and y are public floats reachable directly or through accessors, both 0
 * by default, and flag stays false until setFlag marks it.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One point of a chart, with a flag the chart views use to mark it.
 */
public class XY {
	public float x;
	public float y;
	private boolean flag;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
