/*
 * Request for one page of an employee's favorites, filtered by a type and starting at firstIndex.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class CollectionListRequest extends CommonReq {

    private String employeeId;      //员工id
    /**
     * Primitive int, so a request built without setFirstIndex starts at 0.
     */
    private int firstIndex;         //起始条数
    /**
     * Named collectType here, unlike favoriteType in CollectRequest, so the two classes do not
     * share a field name.
     */
    private String collectType;         //期望收藏类型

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

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }
}
