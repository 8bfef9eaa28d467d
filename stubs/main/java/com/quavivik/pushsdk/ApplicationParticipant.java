package com.quavivik.pushsdk;

import android.content.Context;

/**
 * Stand-in for the push SDK's start in the Application: it keeps the notification sound.
 */
public class ApplicationParticipant {
	private int mSoundResId;

	public void onCreate(Context context, boolean isMiui, int soundResId) {
		mSoundResId = soundResId;
	}
}
