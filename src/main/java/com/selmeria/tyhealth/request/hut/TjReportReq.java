/*
 * Request on top of BaseReq carrying a name and a zjNumber, both held as Strings with no format
 * check.
 */
package com.selmeria.tyhealth.request.hut;

import com.selmeria.tyhealth.request.BaseReq;

/**
 * 体检报告请求
 */
public class TjReportReq extends BaseReq {
    private String name;
    private String zjNumber;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getZjNumber() {
        return zjNumber;
    }
    public void setZjNumber(String zjNumber) {
        this.zjNumber = zjNumber;
    }

    
}
