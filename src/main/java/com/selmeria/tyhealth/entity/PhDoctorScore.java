package com.selmeria.tyhealth.entity;

/**
 * A score given to a doctor; the app sets no field of it.
 */
public class PhDoctorScore {
}
