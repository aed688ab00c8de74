/*
 * Holds one blood-pressure reading as Strings: ID, sys, map, dia and pulse rate values, a result,
 * detection and system dates, and four pd flags. It can be built whole through the eight-argument
 * constructor or field by field through setters.
 */
package com.selmeria.tyhealth.entity.hut;

public class TbBloodpressure {
	private String ID;
	
	private String sys;
	private String map;
	private String dia;
	private String pr  ;		//脉率
	private String result ;
	private String DateDetection;	//检测时间
	private String DateSys;
	/**
	 * Each pd flag pairs with the value of the same stem, such as syspd with sys and prpd with pr.
	 * Like the values, the flags are text rather than numbers.
	 */
	private String syspd ;		//红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String mappd ;		//红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String diapd;		//红色为超过警戒线1，蓝色为低于警戒线-1，正常为0
	private String prpd ;		//红色为超过警戒线1，蓝色为低于警戒线-1，正常为0

	
	/**
	 * Fills the eight reading fields in one call. The four pd flags are not parameters and stay
	 * null until their setters run.
	 */
	public TbBloodpressure(String iD, String sys, String map, String dia,
			String pr, String result, String dateDetection,
			String dateSys) {
		super();
		ID = iD;
		this.sys = sys;
		this.map = map;
		this.dia = dia;
		this.pr = pr;
		this.result = result;
		DateDetection = dateDetection;
		DateSys = dateSys;
	}

	/**
	 * Java drops the implicit default constructor once another constructor is declared. This one
	 * keeps new TbBloodpressure() possible and leaves every field null.
	 */
	public TbBloodpressure() {
		
	}
	
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
	
	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	public String getDia() {
		return dia;
	}

	public void setDia(String dia) {
		this.dia = dia;
	}

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}

	public String getDateSys() {
		return DateSys;
	}

	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}

	public String getSyspd() {
		return syspd;
	}

	public void setSyspd(String syspd) {
		this.syspd = syspd;
	}

	public String getMappd() {
		return mappd;
	}

	public void setMappd(String mappd) {
		this.mappd = mappd;
	}

	public String getDiapd() {
		return diapd;
	}

	public void setDiapd(String diapd) {
		this.diapd = diapd;
	}

	public String getPrpd() {
		return prpd;
	}

	public void setPrpd(String prpd) {
		this.prpd = prpd;
	}

	

	
	
}
