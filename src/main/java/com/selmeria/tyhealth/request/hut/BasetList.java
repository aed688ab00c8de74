package com.selmeria.tyhealth.request.hut;

/**
 * One title of a BastTitleRes list; the app reads no field of it.
 */
public class BasetList {
}
