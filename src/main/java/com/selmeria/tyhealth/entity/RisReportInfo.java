package com.selmeria.tyhealth.entity;

/**
 * One examination (RIS) report in the list; the app reads no field of it.
 */
public class RisReportInfo {
}
