/*
 * Request with a client type and a model code, both plain strings; nothing here restricts their
 * values.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * 图片请求实体
 */
public class PictureReq extends CommonReq {
    private String clientType;
    private String modelCode;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }
}
