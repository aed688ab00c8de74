/*
 * Request carrying one PhFreeApply entity and a list of PhFreeApplyResBeanRes items, each exposed
 * through a plain getter and setter.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.PhFreeApply;
import com.selmeria.tyhealth.response.PhFreeApplyResBeanRes;
import com.melnevik.base.gson.CommonReq;

import java.util.List;

public class PhFreeApplyReq extends CommonReq {
    private PhFreeApply apply;

    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * request.
     */
    private List<PhFreeApplyResBeanRes> phFreApplyRes;

    public PhFreeApply getApply() {
        return apply;
    }

    public void setApply(PhFreeApply apply) {
        this.apply = apply;
    }

    public List<PhFreeApplyResBeanRes> getPhFreApplyRes() {
        return phFreApplyRes;
    }

    public void setPhFreApplyRes(List<PhFreeApplyResBeanRes> phFreApplyRes) {
        this.phFreApplyRes = phFreApplyRes;
    }
}
