/*
 * Request with four string filters: deptId, diseaseName, icdId and areaId. The class sets no
 * defaults, so filters that are not set stay null, and it does not check that any are present.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class MobileDiseaseReq extends CommonReq {

    private String deptId;
    /**
     * Stored as given; no trimming or case change happens here.
     */
    private String diseaseName;
    private String icdId;
    private String areaId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getIcdId() {
        return icdId;
    }

    public void setIcdId(String icdId) {
        this.icdId = icdId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
