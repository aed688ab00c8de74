package com.selmeria.tyhealth.entity;

/**
 * One laboratory (LIS) report in detail; the app reads no field of it.
 */
public class LisReport {
}
