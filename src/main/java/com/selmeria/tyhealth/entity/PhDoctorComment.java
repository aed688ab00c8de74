package com.selmeria.tyhealth.entity;

/**
 * One comment on a doctor; the app reads no field of it.
 */
public class PhDoctorComment {
}
