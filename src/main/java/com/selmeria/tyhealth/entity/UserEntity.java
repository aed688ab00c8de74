/*
 * A write-only request of two Strings with setters only. It extends neither CommonReq nor
 * CommonRes, and the photo is sent as a String.
 */
package com.selmeria.tyhealth.entity;

/**
 * The user and the new photo sent when changing the profile picture.
 */
public class UserEntity {

	private String userId;
	private String userPhoto;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
