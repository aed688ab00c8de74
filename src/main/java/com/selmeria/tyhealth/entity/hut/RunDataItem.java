package com.selmeria.tyhealth.entity.hut;

/**
 * One item of step data to save; the app sets no field of it.
 */
public class RunDataItem {
}
