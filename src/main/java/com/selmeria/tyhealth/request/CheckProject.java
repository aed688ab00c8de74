package com.selmeria.tyhealth.request;

/**
 * One check project; the app reads no field of it.
 */
public class CheckProject {
}
