/*
 * AutoUpdateUtil reads fileUrl, trims it and offers a download only when something is left.
 */
package com.selmeria.tyhealth.response.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of the version check (op 0): the download URL of a newer version, empty if none.
 */
public class VersionValidateRes extends CommonRes {
	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}
}
