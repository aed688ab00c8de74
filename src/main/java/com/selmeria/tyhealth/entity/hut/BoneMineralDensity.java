/*
 * Holds one bone density record as ten string fields with getters only. Nothing in the class
 * assigns them, so each stays null unless the reply supplies its key.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One bone mineral density measurement.
 */
public class BoneMineralDensity {
	/**
	 * The field names are the bound keys exactly, including the upper case here and the capital D
	 * of DateDetection, so renaming one breaks its binding.
	 */
	private String AGE_MATCHED;
	private String BUA;
	private String DateDetection;
	private String OI;
	private String OPR;
	private String result;
	private String SOS;
	private String TSCORE;
	private String YOUNG_ADULT;
	private String ZSCORE;

	public String getAGE_MATCHED() {
		return AGE_MATCHED;
	}

	public String getBUA() {
		return BUA;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public String getOI() {
		return OI;
	}

	public String getOPR() {
		return OPR;
	}

	public String getResult() {
		return result;
	}

	public String getSOS() {
		return SOS;
	}

	public String getTSCORE() {
		return TSCORE;
	}

	public String getYOUNG_ADULT() {
		return YOUNG_ADULT;
	}

	public String getZSCORE() {
		return ZSCORE;
	}
}
