/*
 * Holds one blood-pressure reading as thirteen text fields: the user number, the date and time
 * split into six parts, the unit, the two pressures, the pulse, a status and a remark. The
 * constructor stores them unchanged, and getters expose only the time parts, the pressures and the
 * pulse.
 */
package com.welvedex.omlbluetooth;

/**
 * 欧姆龙血压计的一条血压记录（OMLBluetoothUtil解析所得）
 */
public class OMRONEntity {
	private String uNo;// 用户号
	private String YY;// 年
	private String mouth;// 月
	private String DD;// 日
	private String hh;// 时
	private String mm;// 分
	private String ss;// 秒
	private String ubp;// 单位
	private String sbp;// 高压（收缩压）
	private String dbp;// 低压（舒张压）
	private String pulse;// 脉率
	private String status;// 状态
	private String remark;// 备注

	public OMRONEntity() {
	}

	/**
	 * All arguments are positional strings, so swapping two of the six time parts still compiles;
	 * callers must pass year, month, day, hour, minute and second in that order.
	 */
	public OMRONEntity(String uNo, String YY, String mouth, String DD, String hh, String mm, String ss, String ubp,
			String sbp, String dbp, String pulse, String status, String remark) {
		this.uNo = uNo;
		this.YY = YY;
		this.mouth = mouth;
		this.DD = DD;
		this.hh = hh;
		this.mm = mm;
		this.ss = ss;
		this.ubp = ubp;
		this.sbp = sbp;
		this.dbp = dbp;
		this.pulse = pulse;
		this.status = status;
		this.remark = remark;
	}

	public String getYY() {
		return YY;
	}

	public String getMouth() {
		return mouth;
	}

	public String getDD() {
		return DD;
	}

	public String getHh() {
		return hh;
	}

	public String getMm() {
		return mm;
	}

	public String getSs() {
		return ss;
	}

	public String getSbp() {
		return sbp;
	}

	public String getDbp() {
		return dbp;
	}

	public String getPulse() {
		return pulse;
	}
}
