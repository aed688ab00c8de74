/*
 * Request holding a system code, a run phase and a version, all strings with plain accessors.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * 获取访问的地址
 */
public class UrlReq extends CommonReq {
    private String systemCode;
    private String runPhase;
    /**
     * Kept as a string, so no version comparison or parsing happens in this class.
     */
    private String version;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRunPhase() {
        return runPhase;
    }

    public void setRunPhase(String runPhase) {
        this.runPhase = runPhase;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
