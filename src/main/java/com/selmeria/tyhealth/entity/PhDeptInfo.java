package com.selmeria.tyhealth.entity;

/**
 * One hospital department; the app reads no field of it.
 */
public class PhDeptInfo {
}
