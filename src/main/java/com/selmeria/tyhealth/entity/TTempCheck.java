package com.selmeria.tyhealth.entity;

/**
 * One check result of a hospital visit; the app reads no field of it.
 */
public class TTempCheck {
}
