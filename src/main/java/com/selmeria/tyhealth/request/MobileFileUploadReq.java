/*
 * Request built on BaseReq that carries a list of MobileFileUploadRes items and a titleId.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.response.MobileFileUploadRes;

import java.util.List;

public class MobileFileUploadReq extends BaseReq {
	private List<MobileFileUploadRes> FileUploadRes;

	private String titleId;

	public List<MobileFileUploadRes> getFileUploadRes() {
		return FileUploadRes;
	}

	public void setFileUploadRes(List<MobileFileUploadRes> fileUploadRes) {
		// The field name starts with a capital letter, so it differs from the parameter name and
		// the assignment needs no this prefix.
		FileUploadRes = fileUploadRes;
	}

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}


}
