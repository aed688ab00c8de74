package com.selmeria.tyhealth.entity;

/**
 * One inspection device; the app reads no field of it.
 */
public class OpInspectDevice {
}
