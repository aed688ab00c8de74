/*
 * Holds one record as Strings: ID, two dates, eight measures each paired with an evaluation field
 * ending in pd, YCXL without such a partner, and an overall result. The fields are declared after
 * the accessors, which Java allows. MentalStressList carries a list of these objects. Nothing
 * links a measure to its pd field, so the caller must set both.
 */
package com.selmeria.tyhealth.entity.hut;

public class MentalStress {
	private String ID;
	public String getID() {
		return ID;
	}
	/**
	 * The parameter iD differs from the field ID only in case, so the plain assignment reaches the
	 * field. Renaming the parameter to ID would shadow the field and require this.ID.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	private String DateSys;
	/**
	 * JavaBeans introspection turns getDateSys into the property dateSys while the field is
	 * DateSys, so mapping by field and mapping by accessor see different names. getPJXL keeps the
	 * name PJXL because its first two letters are upper case.
	 */
	public String getDateSys() {
		return DateSys;
	}
	public void setDateSys(String dateSys) {
		DateSys = dateSys;
	}
	public String getDateDetection() {
		return DateDetection;
	}
	public void setDateDetection(String dateDetection) {
		DateDetection = dateDetection;
	}
	public String getPJXL() {
		return PJXL;
	}
	public void setPJXL(String pJXL) {
		PJXL = pJXL;
	}
	public String getSTYLZS() {
		return STYLZS;
	}
	public void setSTYLZS(String sTYLZS) {
		STYLZS = sTYLZS;
	}
	public String getZZSJXTHX() {
		return ZZSJXTHX;
	}
	public void setZZSJXTHX(String zZSJXTHX) {
		ZZSJXTHX = zZSJXTHX;
	}
	public String getZZSJXTPH() {
		return ZZSJXTPH;
	}
	public void setZZSJXTPH(String zZSJXTPH) {
		ZZSJXTPH = zZSJXTPH;
	}
	public String getKYNL() {
		return KYNL;
	}
	public void setKYNL(String kYNL) {
		KYNL = kYNL;
	}
	public String getYLZS() {
		return YLZS;
	}
	public void setYLZS(String yLZS) {
		YLZS = yLZS;
	}
	public String getPLZS() {
		return PLZS;
	}
	public void setPLZS(String pLZS) {
		PLZS = pLZS;
	}
	public String getXLWDX() {
		return XLWDX;
	}
	public void setXLWDX(String xLWDX) {
		XLWDX = xLWDX;
	}
	/**
	 * YCXL has no matching YCXLpd field, unlike the other eight measures.
	 */
	public String getYCXL() {
		return YCXL;
	}
	public void setYCXL(String yCXL) {
		YCXL = yCXL;
	}
	public String getPJXLpd() {
		return PJXLpd;
	}
	public void setPJXLpd(String pJXLpd) {
		PJXLpd = pJXLpd;
	}
	public String getSTYLZSpd() {
		return STYLZSpd;
	}
	public void setSTYLZSpd(String sTYLZSpd) {
		STYLZSpd = sTYLZSpd;
	}
	public String getZZSJXTHXpd() {
		return ZZSJXTHXpd;
	}
	public void setZZSJXTHXpd(String zZSJXTHXpd) {
		ZZSJXTHXpd = zZSJXTHXpd;
	}
	public String getZZSJXTPHpd() {
		return ZZSJXTPHpd;
	}
	public void setZZSJXTPHpd(String zZSJXTPHpd) {
		ZZSJXTPHpd = zZSJXTPHpd;
	}
	public String getKYNLpd() {
		return KYNLpd;
	}
	public void setKYNLpd(String kYNLpd) {
		KYNLpd = kYNLpd;
	}
	public String getYLZSpd() {
		return YLZSpd;
	}
	public void setYLZSpd(String yLZSpd) {
		YLZSpd = yLZSpd;
	}
	public String getPLZSpd() {
		return PLZSpd;
	}
	public void setPLZSpd(String pLZSpd) {
		PLZSpd = pLZSpd;
	}
	public String getXLWDXpd() {
		return XLWDXpd;
	}
	public void setXLWDXpd(String xLWDXpd) {
		XLWDXpd = xLWDXpd;
	}
	private String DateDetection;
	/** 评价心率 */
	private String PJXL;
	/** 随机应力指数 */
	private String STYLZS;
	/** 自主神经系统耐受性 */
	private String ZZSJXTHX;
	/** 自主神经系统平衡 */
	private String ZZSJXTPH;
	/** 抗压能力 */
	private String KYNL;
	/** 阴影折线心率频谱 */
	private String YLZS;
	/** 平滑曲线心率频谱 */
	private String PLZS;
	/** 谐乱稳定性 */
	private String XLWDX;
	/** 异常效率 */
	private String YCXL;
	
	/**评定结果*/
	private String result;
	/** 评价心率评定 */
	private String PJXLpd;
	/** 随机应力指数评定 */
	private String STYLZSpd;
	/** 自主神经系统耐受性评定 */
	private String ZZSJXTHXpd;
	/** 自主神经系统平衡评定 */
	private String ZZSJXTPHpd;
	/** 抗压能力评定 */
	private String KYNLpd;
	/** 阴影折线心率频谱评定 */
	private String YLZSpd;
	/** 平滑曲线心率频谱评定 */
	private String PLZSpd;
	/** 谐乱稳定性评定 */
	private String XLWDXpd;

}
