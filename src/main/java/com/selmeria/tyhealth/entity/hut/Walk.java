/*
 * Holds three walking figures: two Integers and a BigDecimal total distance. The boxed types let
 * each field be null when unset, which an int could not.
 */
package com.selmeria.tyhealth.entity.hut;

import java.math.BigDecimal;

public class Walk {
	
	private Integer companyOrder;
	private Integer daySportTarget;
	/**
	 * BigDecimal keeps decimal distances exact; for example 0.1 plus 0.2 gives 0.3, where a double
	 * would not.
	 */
	private BigDecimal totalDistance;
	
	public BigDecimal getTotalDistance() {
		return totalDistance;
	}
	public void setTotalDistance(BigDecimal totalDistance) {
		this.totalDistance = totalDistance;
	}
	public Integer getCompanyOrder() {
		return companyOrder;
	}
	public void setCompanyOrder(Integer companyOrder) {
		this.companyOrder = companyOrder;
	}
	public Integer getDaySportTarget() {
		return daySportTarget;
	}
	public void setDaySportTarget(Integer daySportTarget) {
		this.daySportTarget = daySportTarget;
	}
	
}
