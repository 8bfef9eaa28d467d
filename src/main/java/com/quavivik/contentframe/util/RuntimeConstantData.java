/*
 * Holds a static first-launch flag, which is false until assigned.
 */
package com.quavivik.contentframe.util;

/**
 * Values set at start.
 */
public class RuntimeConstantData {
	public static boolean isFirstLaunch;
}
