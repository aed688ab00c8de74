package com.selmeria.tyhealth.entity;

/**
 * One health service type; the app reads no field of it.
 */
public class OpHealthServiceType {
}
