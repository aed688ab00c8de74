package com.selmeria.tyhealth.entity;

/**
 * A free-service application; the app sets no field of it.
 */
public class PhFreeApply {
}
