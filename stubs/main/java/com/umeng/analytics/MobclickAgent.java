package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent (an analytics service, not rebuilt here): it logs each
 * event under the tag "MobclickAgent".
 */
public class MobclickAgent {

	/**
	 * Only logs the event, unlike Umeng's agent, which records it for its analytics service.
	 */
	public static void onEvent(Context context, String id, Map<String, String> keyValueList) {
		Log.d("MobclickAgent", id + " " + keyValueList);
	}
}
