/*
 * Read-only report reply; the getter gettExamResults keeps the lowercase t of the field
 * tExamResults.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.TTempCheck;

import java.util.List;

/**
 * Reply of one hospital exam report (op 2036): hospital, overall conclusion and the item results.
 */
public class HosptolRes extends CommonRes {
	private String hospitalName;
	private String summary;
	/**
	 * The result list is null when the reply holds none, so callers check it before iterating.
	 */
	private List<TTempCheck> tExamResults;

	public String getHospitalName() {
		return hospitalName;
	}

	public String getSummary() {
		return summary;
	}

	public List<TTempCheck> gettExamResults() {
		return tExamResults;
	}
}
