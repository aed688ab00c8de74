package com.selmeria.tyhealth.entity;

/**
 * One doctor shift; the app reads no field of it.
 */
public class Shiftcase {
}
