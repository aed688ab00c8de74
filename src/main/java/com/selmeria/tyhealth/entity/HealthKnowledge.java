package com.selmeria.tyhealth.entity;

/**
 * One health knowledge item; the app reads no field of it.
 */
public class HealthKnowledge {
}
