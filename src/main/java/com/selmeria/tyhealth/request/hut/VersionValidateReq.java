/*
 * Sends the client's version and system details with an authentication code; versionCode is a
 * String, so no numeric comparison happens here.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the version check (op 0).
 */
public class VersionValidateReq extends CommonReq {
	private String authenticationCode;
	private String clientType;
	private String clientsys;
	private String versionCode;

	public void setAuthenticationCode(String authenticationCode) {
		this.authenticationCode = authenticationCode;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientsys(String clientsys) {
		this.clientsys = clientsys;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
}
