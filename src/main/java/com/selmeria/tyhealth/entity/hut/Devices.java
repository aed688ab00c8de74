package com.selmeria.tyhealth.entity.hut;

/**
 * One device of a hut (op 2037); the app reads no field of it.
 */
public class Devices {
}
