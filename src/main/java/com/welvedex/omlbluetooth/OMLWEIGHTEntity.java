/*
 * Holds one body-composition reading as eight text fields, filled all at once by the
 * eight-argument constructor or left null by the empty one; no parsing, conversion or checking
 * happens here.
 */
package com.welvedex.omlbluetooth;

/**
 * 欧姆龙体脂秤的一条体重记录（OMLBluetoothUtil解析所得）
 */
public class OMLWEIGHTEntity {
	private String weight;// 体重
	private String height;// 身高
	private String bmi;// BMI
	private String bfr;// 体脂率
	private String bme;// 基础代谢
	private String vfl;// 内脏脂肪等级
	private String ba;// 体年龄
	private String smr;// 骨骼肌率

	public OMLWEIGHTEntity() {
	}

	public OMLWEIGHTEntity(String weight, String height, String bmi, String bfr, String bme, String vfl, String ba,
			String smr) {
		this.weight = weight;
		this.height = height;
		this.bmi = bmi;
		this.bfr = bfr;
		this.bme = bme;
		this.vfl = vfl;
		this.ba = ba;
		this.smr = smr;
	}
}
