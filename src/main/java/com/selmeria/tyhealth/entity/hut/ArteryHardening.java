/*
 * A read-only record of measured values kept as Strings. Most values have a matching ...pd flag
 * field and getter, but B_A_L, B_A_R, B_B_L, B_B_R, DateDetection and tresult have none.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One arteriosclerosis (pulse wave / ABI) measurement; each ...pd flag is "1" above, "-1" below, "0" normal.
 */
public class ArteryHardening {
	/**
	 * The four B_A_/B_B_ values carry no flags, so this record holds no normal-range judgement for
	 * them.
	 */
	private String B_A_L;
	private String B_A_R;
	private String B_B_L;
	private String B_B_R;
	/**
	 * Each flagged value is followed by its flag. Flags are Strings, so "-1", "0" and "1" must be
	 * compared as text, not as numbers.
	 */
	private String B_PWV_1;
	private String B_PWV_1pd;
	private String B_PWV_2;
	private String B_PWV_2pd;
	/**
	 * The detection date is kept as text, and no date parsing happens here.
	 */
	private String DateDetection;
	private String F_PWV_1;
	private String F_PWV_1pd;
	private String F_PWV_2;
	private String F_PWV_2pd;
	private String F_PWV_3;
	private String F_PWV_3pd;
	private String F_PWV_4;
	private String F_PWV_4pd;
	private String F_PWV_5;
	private String F_PWV_5pd;
	/**
	 * F_a_R and F_a_l differ in the case of their last letter, upper R and lower l. Keep the exact
	 * spelling, since the field and getter names follow it.
	 */
	private String F_a_R;
	private String F_a_Rpd;
	private String F_a_l;
	private String F_a_lpd;
	/**
	 * Both ABI fields end in a lowercase l or r, unlike F_a_R and F_b_R.
	 */
	private String F_abi_l;
	private String F_abi_lpd;
	private String F_abi_r;
	private String F_abi_rpd;
	private String F_b_R;
	private String F_b_Rpd;
	private String F_b_l;
	private String F_b_lpd;
	/**
	 * tresult is a String with no flag of its own.
	 */
	private String tresult;

	public String getB_A_L() {
		return B_A_L;
	}

	public String getB_A_R() {
		return B_A_R;
	}

	public String getB_B_L() {
		return B_B_L;
	}

	public String getB_B_R() {
		return B_B_R;
	}

	public String getB_PWV_1() {
		return B_PWV_1;
	}

	public String getB_PWV_1pd() {
		return B_PWV_1pd;
	}

	public String getB_PWV_2() {
		return B_PWV_2;
	}

	public String getB_PWV_2pd() {
		return B_PWV_2pd;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public String getF_PWV_1() {
		return F_PWV_1;
	}

	public String getF_PWV_1pd() {
		return F_PWV_1pd;
	}

	public String getF_PWV_2() {
		return F_PWV_2;
	}

	public String getF_PWV_2pd() {
		return F_PWV_2pd;
	}

	public String getF_PWV_3() {
		return F_PWV_3;
	}

	public String getF_PWV_3pd() {
		return F_PWV_3pd;
	}

	public String getF_PWV_4() {
		return F_PWV_4;
	}

	public String getF_PWV_4pd() {
		return F_PWV_4pd;
	}

	public String getF_PWV_5() {
		return F_PWV_5;
	}

	public String getF_PWV_5pd() {
		return F_PWV_5pd;
	}

	public String getF_a_R() {
		return F_a_R;
	}

	public String getF_a_Rpd() {
		return F_a_Rpd;
	}

	public String getF_a_l() {
		return F_a_l;
	}

	public String getF_a_lpd() {
		return F_a_lpd;
	}

	public String getF_abi_l() {
		return F_abi_l;
	}

	public String getF_abi_lpd() {
		return F_abi_lpd;
	}

	public String getF_abi_r() {
		return F_abi_r;
	}

	public String getF_abi_rpd() {
		return F_abi_rpd;
	}

	public String getF_b_R() {
		return F_b_R;
	}

	public String getF_b_Rpd() {
		return F_b_Rpd;
	}

	public String getF_b_l() {
		return F_b_l;
	}

	public String getF_b_lpd() {
		return F_b_lpd;
	}

	public String getTresult() {
		return tresult;
	}
}
