/*
 * A read-only pair of Strings. The score is text, so ranking rows by it needs parsing.
 */
package com.selmeria.tyhealth.entity;

/**
 * One row of the per-module scores: the module's name and its score.
 */
public class ScoreEntity {

	private String name;
	private String score;

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}
}
