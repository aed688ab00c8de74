/*
 * Request with an employee id and a maximum count.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class HosptelModlereq extends CommonReq{

    private String employeeId;
    /**
     * Boxed Integer, so it stays null until set, unlike an int field, which would read 0.
     */
    private Integer maxNum;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }
}
