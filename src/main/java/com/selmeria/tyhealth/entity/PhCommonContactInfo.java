package com.selmeria.tyhealth.entity;

/**
 * A common contact of the user; the app sets no field of it.
 */
public class PhCommonContactInfo {
}
