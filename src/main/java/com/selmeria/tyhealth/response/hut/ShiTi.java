/*
 * Element of ShiTiList holding four strings from the reply; the two URLs are kept as given,
 * neither checked nor resolved against a server root.
 */
package com.selmeria.tyhealth.response.hut;

/**
 * One questionnaire (op 104): title, dosage and the URLs of the form and of its history.
 */
public class ShiTi {
	private String dosage;
	private String titleName;
	private String urlAddress;
	private String urlHistory;

	public String getDosage() {
		return dosage;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getUrlAddress() {
		return urlAddress;
	}

	public String getUrlHistory() {
		return urlHistory;
	}
}
