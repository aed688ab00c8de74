/*
 * Holds one row of three String values: two labeled ones and an age, with plain accessors.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * 第五行表格
 */
public class YjkrqfbTj {
	private String  yjk;//预警组
	private String  jk;//健康组
	/**
	 * age is text, so grouping or sorting by age needs parsing by the caller.
	 */
	private String age;
	
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getYjk() {
		return yjk;
	}
	public void setYjk(String yjk) {
		this.yjk = yjk;
	}
	public String getJk() {
		return jk;
	}
	public void setJk(String jk) {
		this.jk = jk;
	}
	
}
