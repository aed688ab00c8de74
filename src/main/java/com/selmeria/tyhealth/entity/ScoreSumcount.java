/*
 * Adds a list of ScoreEntity rows, named result, to CommonRes. Both accessors pass the same list
 * reference through.
 */
package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

import java.util.List;

/**
 * Reply with the score ranking rows.
 */
public class ScoreSumcount extends CommonRes {

	private List<ScoreEntity> result;

	public List<ScoreEntity> getResult() {
		return result;
	}

	public void setResult(List<ScoreEntity> result) {
		this.result = result;
	}
}
