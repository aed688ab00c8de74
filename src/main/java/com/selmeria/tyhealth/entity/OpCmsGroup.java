package com.selmeria.tyhealth.entity;

/**
 * One article group; the app reads no field of it.
 */
public class OpCmsGroup {
}
