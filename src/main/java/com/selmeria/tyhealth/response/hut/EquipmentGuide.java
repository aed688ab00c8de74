package com.selmeria.tyhealth.response.hut;

/**
 * One equipment guide of a hut (op 2009); the app reads no field of it.
 */
public class EquipmentGuide {
}
