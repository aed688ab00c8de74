/*
 * Request that carries a list of RunDataItem entries to be saved, on top of CommonReq.
 */
package com.selmeria.tyhealth.request.hut;

import com.selmeria.tyhealth.entity.hut.RunDataItem;
import com.melnevik.base.gson.CommonReq;

import java.util.List;

/**
 * 保存记录运动数据
 */
public class SaveRunDataRequest extends CommonReq {
    
    public void setRunData(List<RunDataItem> runData) {
        this.runData = runData;
    }

    public List<RunDataItem> getRunData() {
        return runData;
    }

    /**
     * Public, so callers can read or replace it directly without going through the accessors.
     */
    public List<RunDataItem> runData;

}
