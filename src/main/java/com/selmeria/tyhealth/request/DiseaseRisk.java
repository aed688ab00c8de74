/*
 * Holds one disease's risk result (name, level, advice) as strings, alongside seven CODE_ and
 * seven NAME_ constants that pair up by a shared suffix. Nothing in the class maps a code to its
 * name or checks that diseaseName is one of the NAME_ values.
 */
package com.selmeria.tyhealth.request;

/**
 * 疾病风险概率
 *
 */
public class DiseaseRisk {

	private String diseaseName;
	private String riskLevel;
	private String advice;
	
	/**
	 * Each code has a NAME_ constant with the same suffix, for example CODE_GXY and NAME_GXY; any
	 * lookup between them must be written by the caller.
	 */
	public static final String CODE_GXY = "gxy";

	public static final String CODE_TNB = "tnb";

	public static final String CODE_XXGJB = "xxgjb";

	public static final String CODE_DXZHZ = "dxzhz";

	public static final String CODE_FPZ = "fpz";

	public static final String CODE_GZSS = "gzss";
	
	public static final String CODE_DMYH = "dmyh";
	
	public static final String NAME_GXY = "高血压";

	public static final String NAME_TNB = "糖尿病";

	public static final String NAME_XXGJB = "心血管疾病";

	public static final String NAME_DXZHZ = "代谢综合症";

	public static final String NAME_FPZ = "肥胖症";

	public static final String NAME_GZSS = "骨质疏松";
	
	public static final String NAME_DMYH = "动脉硬化";
	public String getDiseaseName() {
		return diseaseName;
	}
	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	
	
}
