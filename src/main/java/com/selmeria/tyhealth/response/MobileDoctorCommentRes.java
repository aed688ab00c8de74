/*
 * Response carrying a list of PhDoctorComment entries and a boolean flag on top of CommonRes.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.PhDoctorComment;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * 
 * 描述：名医评价
 */
public class MobileDoctorCommentRes extends CommonRes{
	private List<PhDoctorComment> doctorCommentList;
	/**
	 * A primitive, so it is false until setComment(true) is called; its accessors are named
	 * isComment and setComment.
	 */
	private boolean isComment;
	public List<PhDoctorComment> getDoctorCommentList() {
		return doctorCommentList;
	}
	public void setDoctorCommentList(List<PhDoctorComment> doctorCommentList) {
		this.doctorCommentList = doctorCommentList;
	}
	public boolean isComment() {
		return isComment;
	}
	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}
	
}
