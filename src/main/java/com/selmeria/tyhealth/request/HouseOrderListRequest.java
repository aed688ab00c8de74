/*
 * Request about a booking in a house: the house, the employee, the schedule, the order time, the
 * service hour, the registry status and a maximum order count. Every field is a String, including
 * the times and the count, so formats and numeric ranges are left to whoever sets them.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class HouseOrderListRequest extends CommonReq {

    private String houseId;        //诊间id
    private String employeeId;     //用户id
    private String scheduleId;     //班id
    /**
     * No date parsing happens here; the string is stored and returned unchanged.
     */
    private String orderTime;      //预约时间
    private String serviceHour;    //预约班表时间段
    private String registryStatus; //预约状态
    /**
     * A number held as text; callers must convert it, and nothing here rejects non-numeric input.
     */
    private String maxOrderNum;    //最大预约估号数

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

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getServiceHour() {
        return serviceHour;
    }

    public void setServiceHour(String serviceHour) {
        this.serviceHour = serviceHour;
    }

    public String getRegistryStatus() {
        return registryStatus;
    }

    public void setRegistryStatus(String registryStatus) {
        this.registryStatus = registryStatus;
    }

    public String getMaxOrderNum() {
        return maxOrderNum;
    }

    public void setMaxOrderNum(String maxOrderNum) {
        this.maxOrderNum = maxOrderNum;
    }
}
