package com.selmeria.tyhealth.entity;

/**
 * One user near a sent location; the app reads no field of it.
 */
public class PhUser {
}
