/*
 * Carries three lists read from a reply's JSON; with no setters, only reflective filling such as
 * Gson's sets them, and a list the reply lacks stays null.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.TTempCheck;
import com.selmeria.tyhealth.entity.TTempMedical;
import com.selmeria.tyhealth.entity.TTempPatientLog;

import java.util.List;

/**
 * Reply of hospital visit records (op 500) and a visit's check results and medicines (op 503).
 */
public class PatientLogParmRes extends CommonRes {
	/**
	 * Which lists are filled depends on the op, so check each one for null before use.
	 */
	private List<TTempCheck> resCheckList;
	private List<TTempPatientLog> resPatientLogList;
	private List<TTempMedical> resMedicalList;

	public List<TTempCheck> getResCheckList() {
		return resCheckList;
	}

	public List<TTempPatientLog> getResPatientLogList() {
		return resPatientLogList;
	}

	public List<TTempMedical> getResMedicalList() {
		return resMedicalList;
	}
}
