/*
 * Carries the article body as one String; getContent returns null when the reply lacks it.
 */
package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of an article's content (op 118).
 */
public class NewsFrament extends CommonRes {
	private String content;

	public String getContent() {
		return content;
	}
}
