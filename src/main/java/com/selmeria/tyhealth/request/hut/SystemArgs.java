/*
 * Response holding an app URL, an update flag and message, and a nested UrlRes with further
 * settings, all set and read through plain accessors.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

public class SystemArgs extends CommonRes {
	private String appUrl;
	/**
	 * A Boolean wrapper, so it can be null, and unboxing a null value into a boolean throws
	 * NullPointerException.
	 */
	private Boolean isUpdate;
	private String updateMessage;
	private UrlRes systemArgs;

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public Boolean getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(Boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}

	public UrlRes getSystemArgs() {
		return systemArgs;
	}

	public void setSystemArgs(UrlRes systemArgs) {
		this.systemArgs = systemArgs;
	}

}
