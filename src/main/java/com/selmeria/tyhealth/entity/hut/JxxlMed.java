/*
 * Stores one training result as Strings. It has four chart values, each paired with an evaluation
 * field ending in pd, a pjxl value with its own pjxlpd, and an overall result. MedicalReport keeps
 * an instance in its activetraining field. Each value and its pd partner are set separately, so
 * nothing here keeps a value and its evaluation consistent.
 */
package com.selmeria.tyhealth.entity.hut;

public class JxxlMed {

    /**
     * 平滑曲线心率频图
     */
    private String phzs;

    /**
     * 阴影折线心率频图
     */
    private String ylzs;

    /**
     * 渐变阴影心率频图
     */
    private String fszs;
    /**
     * 往返直线心率频图
     */
    private String wdzs;

    /**
     * pjxl and pjxlpd form the same value-and-evaluation pairing as the four chart fields above.
     */
    private String pjxl; //基础心率
    private String pjxlpd; //基础心率评定结果
    private String phzspd; //平滑曲线心率频图评定
    private String ylzspd; //阴影折线心率频图评定
    private String fszspd; //渐变阴影心率频图评定
    private String wdzspd; //往返直线心率频图评定


    /**
     * result is not derived from the per-item pd fields here; it holds only what its setter was
     * given.
     */
    private String result; //检测结果
    public String getPhzs() {
        return phzs;
    }

    public void setPhzs(String phzs) {
        this.phzs = phzs;
    }

    public String getYlzs() {
        return ylzs;
    }

    public void setYlzs(String ylzs) {
        this.ylzs = ylzs;
    }

    public String getFszs() {
        return fszs;
    }

    public void setFszs(String fszs) {
        this.fszs = fszs;
    }

    public String getWdzs() {
        return wdzs;
    }

    public void setWdzs(String wdzs) {
        this.wdzs = wdzs;
    }

    public String getPjxl() {
        return pjxl;
    }

    public void setPjxl(String pjxl) {
        this.pjxl = pjxl;
    }

    public String getPhzspd() {
        return phzspd;
    }

    public void setPhzspd(String phzspd) {
        this.phzspd = phzspd;
    }

    public String getYlzspd() {
        return ylzspd;
    }

    public void setYlzspd(String ylzspd) {
        this.ylzspd = ylzspd;
    }

    public String getFszspd() {
        return fszspd;
    }

    public void setFszspd(String fszspd) {
        this.fszspd = fszspd;
    }

    public String getWdzspd() {
        return wdzspd;
    }

    public void setWdzspd(String wdzspd) {
        this.wdzspd = wdzspd;
    }

    public String getPjxlpd() {
        return pjxlpd;
    }

    public void setPjxlpd(String pjxlpd) {
        this.pjxlpd = pjxlpd;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
