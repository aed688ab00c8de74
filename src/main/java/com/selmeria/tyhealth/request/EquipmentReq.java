/*
 * Request with one string, useTyp, exposed through a plain getter and setter.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class EquipmentReq extends CommonReq{
    private String useTyp;

    public String getUseTyp() {
        return useTyp;
    }

    public void setUseTyp(String useTyp) {
        this.useTyp = useTyp;
    }
}
