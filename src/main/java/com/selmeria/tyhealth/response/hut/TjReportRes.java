/*
 * Wraps the report files as FilePar objects; a reply without the list leaves it null, so callers
 * check before iterating.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.hut.FilePar;

import java.util.List;

/**
 * Reply of the third-party exam PDF list (op 389).
 */
public class TjReportRes extends CommonRes {
	private List<FilePar> tjReportlist;

	public List<FilePar> getTjReportlist() {
		return tjReportlist;
	}
}
