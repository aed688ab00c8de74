package com.selmeria.tyhealth.entity;

/**
 * One doctor's details; the app sets no field of it.
 */
public class PhDoctorInfo {
}
