/*
 * Serializes any object to a JSON string with a default Gson instance.
 */
package com.quavivik.common.util;

import com.google.gson.Gson;

/**
 * JSON工具
 */
public class JSONUtils {

	public static String toJsonString(Object object) {
		return new Gson().toJson(object);
	}
}
