package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.entity.ArticleObject;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Extends CommonRes and holds ArticleObject items with an int firstIndex that defaults to 0.
 */
public class NformationReq extends CommonRes {
	private List<ArticleObject> articles;
	
	private int firstIndex;

	public List<ArticleObject> getArticles() {
		return articles;
	}

	public void setArticles(List<ArticleObject> articles) {
		this.articles = articles;
	}

	public int getFirstIndex() {
		return firstIndex;
	}

	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

}
