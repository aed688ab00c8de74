/*
 * Request to add or cancel a favorite: the employee, the kind of content and its id, plus a cancel
 * flag, all held as strings with plain accessors.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class CollectRequest extends CommonReq{

    private String employeeId;          //员工id
    /**
     * Free text here; nothing ties it to constants in this class.
     */
    private String favoriteType;        //收藏类型
    private String favoriteId;          //内容id
    /**
     * String flag whose accepted values are not fixed here.
     */
    private String isCancel;            //取消收藏

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }
}
