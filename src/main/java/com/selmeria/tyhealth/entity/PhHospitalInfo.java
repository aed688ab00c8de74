package com.selmeria.tyhealth.entity;

/**
 * One hospital's details; the app reads no field of it.
 */
public class PhHospitalInfo {
}
