package com.selmeria.tyhealth.entity.hut;

/**
 * Statistics part of a Statement; the app reads no field of it.
 */
public class ZxyjkflTj {
}
