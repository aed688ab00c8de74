/*
 * Request body for a paged list query, holding an employee id and a starting index with plain
 * accessors.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class ActivityAuditListRequest extends CommonReq {

    private String employeeId;
    /**
     * An int, so an index that is never set reads as 0.
     */
    private int firstIndex;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }
}
