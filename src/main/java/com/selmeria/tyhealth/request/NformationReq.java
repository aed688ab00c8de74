/*
 * Holds a list of RoundItem articles and a start index; despite the Req suffix it extends
 * CommonRes.
 */
package com.selmeria.tyhealth.request;

import com.selmeria.tyhealth.request.hut.RoundItem;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class NformationReq extends CommonRes {
	private List<RoundItem> articles;
	
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int firstIndex;

	public List<RoundItem> getArticles() {
		return articles;
	}

	public void setArticles(List<RoundItem> articles) {
		this.articles = articles;
	}

	public int getFirstIndex() {
		return firstIndex;
	}

	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

}
