/*
 * Holds one post as strings, a list of image strings and a list of CommentEntity items. Because it
 * extends CommonRes, the same class also parses the publish reply.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

import java.io.Serializable;
import java.util.List;

/**
 * One health circle post with its comments; also the reply of publishing a post (circle op 23).
 */
public class CircleContentEntity extends CommonRes implements Serializable {
	/**
	 * The spelling commentEntitys is the bound key and must stay. The field is null when the reply
	 * carries no such key.
	 */
	private List<CommentEntity> commentEntitys;
	private String content;
	private List<String> contentImage;
	private String date;
	private String id;
	private String userImage;
	private String userName;
	/**
	 * The only int field, so an absent key leaves it 0 rather than null.
	 */
	private int userRank;
	/**
	 * Like CommentEntity, this class implements Serializable, so a post and its comments can pass
	 * through Java serialization together; any new field needs a serializable type too.
	 */
	private String userYn;

	public List<CommentEntity> getCommentEntitys() {
		return commentEntitys;
	}

	public String getContent() {
		return content;
	}

	public List<String> getContentImage() {
		return contentImage;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public String getUserImage() {
		return userImage;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserRank() {
		return userRank;
	}

	public String getUserYn() {
		return userYn;
	}
}
