/*
 * Read-only item with no setters that implements Serializable, so the object can be handed on
 * through Java serialization; every text field is a String and null when absent.
 */
package com.selmeria.tyhealth.request.hut;

import com.selmeria.tyhealth.entity.MediaObject;

import java.io.Serializable;
import java.util.List;

/**
 * One CMS round item or article, with its media.
 */
public class RoundItem implements Serializable {
	private String articleID;
	private String articleType;
	private String brief;
	private String content;
	private String itemType;
	/**
	 * medias can be null when the reply has no media list, so callers check it before iterating.
	 */
	private List<MediaObject> medias;
	private String title;
	private String updateTime;

	public String getArticleID() {
		return articleID;
	}

	public String getArticleType() {
		return articleType;
	}

	public String getBrief() {
		return brief;
	}

	public String getContent() {
		return content;
	}

	public String getItemType() {
		return itemType;
	}

	public List<MediaObject> getMedias() {
		return medias;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
