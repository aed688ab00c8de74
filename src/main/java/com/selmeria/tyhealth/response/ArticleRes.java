package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.ArticleObject;

import java.util.List;

/**
 * Extends BaseRes rather than CommonRes directly, so it passes an instanceof BaseRes check.
 */
public class ArticleRes extends BaseRes {
	private List<ArticleObject> articles;

	public List<ArticleObject> getArticles() {
		return articles;
	}

	public void setArticles(List<ArticleObject> articles) {
		this.articles = articles;
	}

}
