/*
 * Carries the filters of an article query; both setGroupID overloads write the same Object field,
 * so whichever is called last replaces the other.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

import java.util.List;

/**
 * Request of an article list (op 2022) or of the articles of a topic group (op 383).
 */
public class ArticleReq extends CommonReq {
	/**
	 * articleType is a primitive int, so unlike the String fields it is never null and reads 0
	 * when unset.
	 */
	private int articleType;
	private String employeeId;
	/**
	 * A list of group ids for op 2022, one group number for op 383; Gson writes whichever was set.
	 */
	private Object groupID;
	private String showType;
	private String start;

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setGroupID(List<String> groupID) {
		this.groupID = groupID;
	}

	/**
	 * The int is boxed to an Integer before it is stored in the Object field.
	 */
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
}
