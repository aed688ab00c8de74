/*
 * Holds one String per check, named after the structured members of MedicalReport that have the
 * same names (tbbmd, xxg, v_bloodpress and so on); MedicalReport keeps an instance of this class
 * in its exception field. Each of those MedicalReport members has a String counterpart here except
 * temperature. The class computes nothing: the strings are set from outside and read back
 * unchanged.
 */
package com.selmeria.tyhealth.entity.hut;

public class ExceptionEntity {
	/**
	 * Fields are declared in scattered groups, some before their accessors and most after; in Java
	 * this order has no effect on access.
	 */
	private String tbbmd;
	
	
	 public String getTbbmd() {
		return tbbmd;
	}

	public void setTbbmd(String tbbmd) {
		this.tbbmd = tbbmd;
	}

	private String xxg;

	    public String getXxg() {
        return xxg;
    }

    public void setXxg(String xxg) {
        this.xxg = xxg;
    }

    /**
	 * 血压异常
	 */
	private String v_bloodpress;

	/**
	 * 血糖异常
	 */
	private String tbBloodSugar;

	/**
	 * 身高体重 异常
	 */
	private String tbHeightWeight;

	/**
	 * 人体成分异常
	 */
	private String tbInBody;

	/**
	 * 视力异常
	 */
	private String dzsl;

	/**
	 * 动脉硬化异常
	 */
	private String dmyh;

	/**
	 * 中医体质异常
	 */
	private String zytz;

	/**
	 * 精神压力紊乱
	 */
	private String jsyl;

	/**
	 * bloodOxygen has no note of its own but fits the same pattern: one String named after
	 * MedicalReport's bloodOxygen member.
	 */
	private String bloodOxygen;
	
	 /**
	  * The underscore in v_bloodpress carries into the accessor names, so the bean property is
	  * v_bloodpress, matching MedicalReport's member of the same name.
	  */
	 public String getV_bloodpress() {
        return v_bloodpress;
    }

    public void setV_bloodpress(String v_bloodpress) {
        this.v_bloodpress = v_bloodpress;
    }

	    public String getTbBloodSugar() {
        return tbBloodSugar;
    }

    public void setTbBloodSugar(String tbBloodSugar) {
        this.tbBloodSugar = tbBloodSugar;
    }

    public String getTbHeightWeight() {
        return tbHeightWeight;
    }

    public void setTbHeightWeight(String tbHeightWeight) {
        this.tbHeightWeight = tbHeightWeight;
    }

    public String getTbInBody() {
        return tbInBody;
    }

    public void setTbInBody(String tbInBody) {
        this.tbInBody = tbInBody;
    }

    public String getDzsl() {
        return dzsl;
    }

    public void setDzsl(String dzsl) {
        this.dzsl = dzsl;
    }

    public String getDmyh() {
        return dmyh;
    }

    public void setDmyh(String dmyh) {
        this.dmyh = dmyh;
    }

    public String getZytz() {
        return zytz;
    }

    public void setZytz(String zytz) {
        this.zytz = zytz;
    }

    public String getJsyl() {
        return jsyl;
    }

    public void setJsyl(String jsyl) {
        this.jsyl = jsyl;
    }

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }
	
	
}
