/*
 * Holds one data point: a y value, an x value and a boolean self flag that stays false until
 * setSelf is called.
 */
package com.selmeria.tyhealth.view.chars;

//数据点
public class DataVulser{
	
	private float yZhi;//y轴的数据
	private float xZhi;//x轴的数据
	
	private boolean self;//是否是自己的数据

	public DataVulser(float yZhi, float xZhi) {
		this.yZhi = yZhi;
		this.xZhi = xZhi;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public float getyZhi() {
		return yZhi;
	}

	public void setyZhi(float yZhi) {
		this.yZhi = yZhi;
	}

	public float getxZhi() {
		return xZhi;
	}

	public void setxZhi(float xZhi) {
		this.xZhi = xZhi;
	}
	
	
}
