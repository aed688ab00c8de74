/*
 * A Serializable, read-only record that adds mediaType and videoUrl to the two fields of
 * MediaObject. It is a separate class, not a subclass, so the two types cannot be used in place of
 * each other.
 */
package com.selmeria.tyhealth.entity;

import java.io.Serializable;

/**
 * One media item of an article: URL, type (file extension), video URL and description.
 */
public class MediaObject2 implements Serializable {

	private String mediaUrl;
	private String mediaType;
	private String videoUrl;
	private String mediaDescription;

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getMediaDescription() {
		return mediaDescription;
	}
}
