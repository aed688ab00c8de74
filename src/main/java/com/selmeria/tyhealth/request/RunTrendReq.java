/*
 * Request with a select type, a start index and a user id as the query inputs.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * 运动图形数据
 */
public class RunTrendReq extends CommonReq{
    private String selectType;
    /**
     * Boxed Integer, so it is null, not 0, until setFirstIndex is called.
     */
    private Integer firstIndex;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(Integer firstIndex) {
        this.firstIndex = firstIndex;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;

    }
}
