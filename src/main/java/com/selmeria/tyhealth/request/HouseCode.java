/*
 * Request pairing an employee id with a house id, both strings with plain accessors and no checks.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class HouseCode extends CommonReq {

    private String employeeId;
    private String houseId;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
