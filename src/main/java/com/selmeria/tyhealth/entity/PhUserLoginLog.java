package com.selmeria.tyhealth.entity;

/**
 * One login log entry of the user; the app sets no field of it.
 */
public class PhUserLoginLog {
}
