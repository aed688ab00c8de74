/*
 * Carries one article: its id, type, brief, content, title, update time, collected flag and media
 * list. It has getters only, so its fields are filled by reflection, as when a JSON library builds
 * it. Being Serializable lets it go into an Intent or Bundle.
 */
package com.selmeria.tyhealth.activity;

import com.selmeria.tyhealth.entity.MediaObject2;

import java.io.Serializable;
import java.util.List;

/**
 * One article of the article list (op 2022), with its media and whether the customer collected it.
 */
public class NewArticleObject implements Serializable {
	private String articleID;
	private String articleType;
	private String brief;
	private String content;
	/**
	 * Kept as text rather than a boolean, so callers compare its string value.
	 */
	private String isCollect;
	private List<MediaObject2> medias;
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

	public String getIsCollect() {
		return isCollect;
	}

	public List<MediaObject2> getMedias() {
		return medias;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
