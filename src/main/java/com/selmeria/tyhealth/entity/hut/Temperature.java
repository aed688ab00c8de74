/*
 * Holds four temperature readings as Strings with plain accessors and no parsing. There is no ID
 * or date field, so the object carries only the values themselves.
 */
package com.selmeria.tyhealth.entity.hut;

public class Temperature {
	
	private String bodytemperature;  //体温
	/**
	 * ft is the one field here without a label. It is set and read the same way as the other
	 * three.
	 */
	private String ft;
	private String axillaryTemperature;  //腋下	
	private String wristTemperature;   //腕带
	
	public String getBodytemperature() {
		return bodytemperature;
	}
	public void setBodytemperature(String bodytemperature) {
		this.bodytemperature = bodytemperature;
	}
	public String getFt() {
		return ft;
	}
	public void setFt(String ft) {
		this.ft = ft;
	}
	public String getAxillaryTemperature() {
		return axillaryTemperature;
	}
	public void setAxillaryTemperature(String axillaryTemperature) {
		this.axillaryTemperature = axillaryTemperature;
	}
	public String getWristTemperature() {
		return wristTemperature;
	}
	public void setWristTemperature(String wristTemperature) {
		this.wristTemperature = wristTemperature;
	}
	

	
}
