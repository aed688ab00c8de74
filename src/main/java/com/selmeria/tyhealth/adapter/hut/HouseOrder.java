/*
 * Data holder for one hut order slot: the hut and schedule ids, the order time, the service hours
 * in two forms, capacity and remaining counts, and an order flag. It has getters and setters only,
 * with no checks, so each field stays null, or 0 for serviceHour, until it is set.
 */
package com.selmeria.tyhealth.adapter.hut;

public class HouseOrder {
	private String houseId;
	private String orderTime;
	/**
	 * The service hours are stored both as this int and as the String serHour, and no method keeps
	 * the two in step.
	 */
	private int serviceHour;
	/**
	 * The capacity and remaining counts are strings, so callers must parse them before comparing
	 * numbers.
	 */
	private String maxOrderNum;
	private String surplusNum;
	private String isOrder;
	private String scheduleId;
	private String serHour;
	
	

	
	
	public String getSerHour() {
		return serHour;
	}

	public void setSerHour(String serHour) {
		this.serHour = serHour;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public int getServiceHour() {
		return serviceHour;
	}

	public void setServiceHour(int serviceHour) {
		this.serviceHour = serviceHour;
	}

	public String getMaxOrderNum() {
		return maxOrderNum;
	}

	public void setMaxOrderNum(String maxOrderNum) {
		this.maxOrderNum = maxOrderNum;
	}

	public String getSurplusNum() {
		return surplusNum;
	}

	public void setSurplusNum(String surplusNum) {
		this.surplusNum = surplusNum;
	}

	public String getIsOrder() {
		return isOrder;
	}

	public void setIsOrder(String isOrder) {
		this.isOrder = isOrder;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	
	
}
