/*
 * Serializable, so instances can go into a Bundle. Both fields are Strings with getters only.
 */
package com.selmeria.tyhealth.entity;

import java.io.Serializable;

/**
 * One picture of an article: its URL and description.
 */
public class MediaObject implements Serializable {

	private String mediaUrl;
	private String mediaDescription;

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getMediaDescription() {
		return mediaDescription;
	}
}
