/*
 * Same shape as NformationReq, a list of articles plus firstIndex on CommonRes, but with
 * NewArticleObject elements instead of RoundItem.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.activity.NewArticleObject;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class NformationRes extends CommonRes {
	private List<NewArticleObject> articles;

	/**
	 * Defaults to 0 when the field is never set.
	 */
	private int firstIndex;

	public List<NewArticleObject> getArticles() {
		return articles;
	}

	public void setArticles(List<NewArticleObject> articles) {
		this.articles = articles;
	}

	public int getFirstIndex() {
		return firstIndex;
	}

	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

}
