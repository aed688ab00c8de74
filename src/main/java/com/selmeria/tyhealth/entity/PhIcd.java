package com.selmeria.tyhealth.entity;

/**
 * One disease (ICD) entry; the app reads no field of it.
 */
public class PhIcd {
}
