/*
 * Request with five string fields and plain accessors, plus a main method that prints Gson output
 * for a list of requests and for an empty list.
 */
package com.selmeria.tyhealth.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnevik.base.gson.CommonReq;

import java.util.ArrayList;
import java.util.List;

public class ReportReq extends CommonReq {
    private String sfzh;
    private String xm;
    private String cxsjd;
    private String bgdh;
    private String yyid;

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getCxsjd() {
        return cxsjd;
    }

    public void setCxsjd(String cxsjd) {
        this.cxsjd = cxsjd;
    }

    public String getBgdh() {
        return bgdh;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public String getYyid() {
        return yyid;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    /**
     * Sets only bgdh on two requests and adds req2 before req. Default Gson skips null fields, so
     * it prints the bgdh2 object first, then bgdh, and among the fields declared here only bgdh
     * appears.
     */
    public static void main(String args[]) {
        ReportReq req = new ReportReq();
        req.setBgdh("bgdh");

        ReportReq req2 = new ReportReq();
        req2.setBgdh("bgdh2");

        List<ReportReq> list = new ArrayList<ReportReq>();
        list.add(req2);
        list.add(req);

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();


        System.out.println(gson.toJson(list));
        List<ReportReq> list2 = new ArrayList<ReportReq>();

        // An empty list serializes as [].
        System.out.println(gson.toJson(list2));
    }
}
