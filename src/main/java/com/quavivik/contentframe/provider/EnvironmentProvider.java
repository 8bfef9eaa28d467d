/*
 * Holds the cache folder in a static field and records the first launch in its own preferences
 * file. initCachePath must run before getCachePath is used, because until then getCachePath
 * returns null.
 */
package com.quavivik.contentframe.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folder and its first start.
 */
public class EnvironmentProvider {
	private static final String PREFERENCE_NAME = "environment";
	private static final String KEY_STARTED = "started";
	private static File sCachePath;

	/**
	 * Sets up the cache folder, named by the app, on external storage. Each lesson's files lie in
	 * it under bookId/position.
	 */
	public static void initCachePath(String name) {
		sCachePath = new File(Environment.getExternalStorageDirectory(), name);
		// mkdirs creates any missing parents and returns false when the folder already exists, so
		// its result is not checked.
		sCachePath.mkdirs();
	}

	public static File getCachePath() {
		return sCachePath;
	}

	/**
	 * True on the first start only: the start is recorded.
	 */
	public static boolean isFirstStart(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		boolean firstStart = !preferences.getBoolean(KEY_STARTED, false);
		// commit writes synchronously, so the flag is stored before this returns, and every later
		// call returns false.
		preferences.edit().putBoolean(KEY_STARTED, true).commit();
		return firstStart;
	}
}
