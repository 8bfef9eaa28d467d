package com.quavivik.pushsdk;

import android.os.Build;

/**
 * Stand-in for the push SDK: it keeps the bound user id.
 */
public class PushSdkProvider {
	private static String sUserId;

	public static boolean isMiui() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static void bindUserId(String userId) {
		sUserId = userId;
	}

	public static String getUserId() {
		return sUserId;
	}
}
