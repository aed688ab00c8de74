package com.selmeria.tyhealth.entity;

/**
 * One row of the score ranking; the app reads no field of it.
 */
public class ScoreEntity {
}
