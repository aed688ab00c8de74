/*
 * Holds one record of text fields for two dates and a result, plus a list of PhysiqueMS entries,
 * and only stores and returns these values through getters and setters with no checks.
 */
package com.selmeria.tyhealth.entity.hut;

import java.util.List;

public class Physique {
	private String DateDetection;
	private String DateSys;
	/**
	 * The setter keeps the caller's list object itself, so later changes to that list show through
	 * getMcjs.
	 */
	private List<PhysiqueMS> mcjs;
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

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

	public List<PhysiqueMS> getMcjs() {
		return mcjs;
	}

	public void setMcjs(List<PhysiqueMS> mcjs) {
		this.mcjs = mcjs;
	}

}
