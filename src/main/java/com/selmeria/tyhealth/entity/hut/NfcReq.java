/*
 * Request built on CommonReq that carries nfcCode and phoneNumber as Strings, with no format check
 * on either.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonReq;

public class NfcReq extends CommonReq {
	private String nfcCode;
	private String phoneNumber;

	public String getNfcCode() {
		return nfcCode;
	}

	public void setNfcCode(String nfcCode) {
		this.nfcCode = nfcCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	} 
}
