package com.selmeria.tyhealth.utils;

import com.selmeria.tyhealth.entity.hut.CircleContentEntity;

/**
 * What a post row of CircleContentAdapter hands to the screen that lists the posts.
 */
public interface Tos {

	/** A picture of a post was tapped; url is its full address. */
	void setGridDate(String url);

	/**
	 * Answer a post: type 0 comments on the post itself and ignores position; type 1 replies to
	 * the post's comment at position.
	 */
	void setListDate(CircleContentEntity entity, int position, int type);
}
