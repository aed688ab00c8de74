/*
 * Response extending BaseRes with a list of PhHospitalInfo entries and a separate list of hospital
 * level Strings.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.PhHospitalInfo;

import java.util.List;

/**
 * 
 * 描述：获取医院列表
 */
public class MobileHospitalListRes extends BaseRes {
    private List<PhHospitalInfo> hostpitalInfoList;
    /**
     * Set independently of hostpitalInfoList, and nothing here relates its Strings to the entries
     * of that list.
     */
    private List<String>hospLevel;
    
    public List<PhHospitalInfo> getHostpitalInfoList() {
        return hostpitalInfoList;
    }

    public void setHostpitalInfoList(List<PhHospitalInfo> hostpitalInfoList) {
        this.hostpitalInfoList = hostpitalInfoList;
    }

    public List<String> getHospLevel() {
        return hospLevel;
    }

    public void setHospLevel(List<String> hospLevel) {
        this.hospLevel = hospLevel;
    }

}
