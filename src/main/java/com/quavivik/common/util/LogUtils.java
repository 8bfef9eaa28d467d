/*
 * Debug logging through android.util.Log; the one-argument form logs under the fixed LogUtils tag.
 */
package com.quavivik.common.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
	private static final String TAG = "LogUtils";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		// Log rejects a null message, and exception messages may be null.
		Log.d(tag, String.valueOf(msg));
	}
}
