package com.selmeria.tyhealth.request.hut;

/**
 * One entry of the collections list (op 2017); the app reads no field of it.
 */
public class Map {
}
