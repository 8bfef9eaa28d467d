/*
 * Writes string values into the application's default shared preferences.
 */
package com.quavivik.framework.preference;

import android.preference.PreferenceManager;

import com.quavivik.framework.app.RunTimeManager;

/**
 * The application's default preferences.
 */
public class PreferenceHelper {

	public static void putString(String key, String value) {
		// RunTimeManager.init must have run first, or the context is null. apply saves in the
		// background without waiting.
		PreferenceManager.getDefaultSharedPreferences(RunTimeManager.instance().getContext()).edit()
				.putString(key, value).apply();
	}
}
