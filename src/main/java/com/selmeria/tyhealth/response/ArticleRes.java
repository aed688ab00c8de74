/*
 * Response extending BaseRes that carries articles as a list of RoundItem, the same item type
 * LibiaoRes uses.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.request.hut.RoundItem;

import java.util.List;

public class ArticleRes extends BaseRes {
	private List<RoundItem> articles;

	public List<RoundItem> getArticles() {
		return articles;
	}

	public void setArticles(List<RoundItem> articles) {
		this.articles = articles;
	}

}
