package com.selmeria.tyhealth.entity;

/**
 * One promoted picture of a hospital; the app reads no field of it.
 */
public class PhHotPic {
}
