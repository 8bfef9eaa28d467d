/*
 * Keeps the play mode and font size in static fields loaded when the class initializes. The values
 * come from preferences reached through RunTimeManager's context, so that context must exist
 * before the class is first touched. save updates the fields and the stored values together.
 */
package com.quavivik.contentframe.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavivik.framework.app.RunTimeManager;

/**
 * The user's settings, read from the preferences when first used and kept there on save.
 */
public class UserPreference {
	private static final String PREFERENCE_NAME = "user_setting";
	private static final String KEY_PLAY_MODE = "play_mode";
	private static final String KEY_FONT_SIZE = "font_size";

	/** 0 shows the completion panel, 1 plays in order, 2 loops the lesson. */
	public static int VALUE_SETTING_PLAY_MODE = preferences().getInt(KEY_PLAY_MODE, 0);
	/** The lesson pages' text size in sp. */
	public static int VALUE_SETTING_FONT_SIZE = preferences().getInt(KEY_FONT_SIZE, 18);

	public static void save(int playMode, int fontSize) {
		VALUE_SETTING_PLAY_MODE = playMode;
		VALUE_SETTING_FONT_SIZE = fontSize;
		// apply writes asynchronously, but the static fields change at once, so readers see the
		// new values immediately.
		preferences().edit().putInt(KEY_PLAY_MODE, playMode).putInt(KEY_FONT_SIZE, fontSize).apply();
	}

	private static SharedPreferences preferences() {
		return RunTimeManager.instance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
}
