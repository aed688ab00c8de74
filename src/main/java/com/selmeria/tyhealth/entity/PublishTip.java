/*
 * A write-only request made of setters only. imagelist takes an ArrayList of Base64 Strings and
 * stores the reference as given, so later changes the caller makes to that list show in the
 * request.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonReq;

import java.util.ArrayList;

/**
 * Request publishing a health-circle post: circle, author, text and Base64 images.
 */
public class PublishTip extends CommonReq {

	private String circleId;
	private String publishId;
	private String content;
	private ArrayList<String> imagelist;

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public void setPublishId(String publishId) {
		this.publishId = publishId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImagelist(ArrayList<String> imagelist) {
		this.imagelist = imagelist;
	}
}
