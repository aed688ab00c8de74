package com.selmeria.tyhealth.entity;

/**
 * One doctor of a doctor list; the app reads no field of it.
 */
public class MobileDoctorInfo {
}
