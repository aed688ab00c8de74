/*
 * Request for an address list scoped by an organization id and an employee id, both plain strings
 * with accessors and no validation.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class AddressListRequest extends CommonReq {

    private String organizeId;     //医院id
    private String employeeId;     //员工id


    public String getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
