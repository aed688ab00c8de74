package com.selmeria.tyhealth.entity;

/**
 * One group of doctor shifts; the app reads no field of it.
 */
public class ShiftcaseGroup {
}
