/*
 * Carries a booking request with an order time, a house id and an employee id, each held as a
 * String and set or read through plain accessors on top of CommonReq.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * 预约请求
 */
public class YuyueReq extends CommonReq {
    /**
     * Stored as given, with no parsing or format check.
     */
    private String orderTime;
    private String houseId;
    private String employeeId;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

}
