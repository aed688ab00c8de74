/*
 * Request carrying a single identifyId string through a plain getter and setter.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class HouseCheckReq extends CommonReq {

    private String identifyId;

    public String getIdentifyId() {
        return identifyId;
    }

    public void setIdentifyId(String identifyId) {
        this.identifyId = identifyId;
    }
}
