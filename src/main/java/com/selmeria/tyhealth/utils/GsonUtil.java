/*
 * Parses JSON text into an object of the given class with a new Gson, turning blank or malformed
 * text into null instead of an exception.
 */
package com.selmeria.tyhealth.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON text to objects.
 */
public class GsonUtil {

	/** Null for a null, empty or unreadable text. */
	public static <T> T getJsonObject(String json, Class<T> cls) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return new Gson().fromJson(json, cls);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
}
