/*
 * The analytics contract the framework reports through. It covers binding a user and login type,
 * app start, activity resume and pause, named scenes that start and end, errors and crash logs,
 * custom events by id with durations, counts, maps or JSON, and social shares. Overloads let a
 * caller pass only the data it has. One implementation is installed in BIIntruder, and callers
 * reach it there.
 */
package com.quavivik.framework.bi;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Receives the framework's analytics calls; the app installs one through BIIntruder.
 */
public interface BIHandler {
	void bindUserId(Context context, String userId);

	void bindLoginType(String loginType);

	void onStartup(Context context);

	void onResume(Context context);

	void onPause(Context context);

	void onPause(Context context, HashMap<String, String> hashMap);

	void onSceneStart(Context context, String scene);

	void onSceneEnd(Context context, String scene);

	void onSceneEnd(Context context, String scene, HashMap<String, String> hashMap);

	void onError(Context context, String error);

	void onError(Context context, Throwable error);

	void onEvent(Context context, String id);

	void onEvent(Context context, String id, long dura);

	void onEvent(Context context, String id, long dura, long staytime);

	void onEvent(Context context, String id, Long duration, Long count, HashMap<String, String> acc);

	void onEvent(Context context, String id, HashMap<String, String> keyValueList);

	void onEvent(Context context, String id, JSONObject jsonValueObject);

	/**
	 * In this overload the map comes first and the string values trail as varargs, unlike the
	 * other onEvent overloads.
	 */
	void onEvent(Context context, HashMap<String, String> keyValueList, String... value);

	void onCrashLog(Context context);

	void onCrashLog(Context context, String exception);

	void onSocialShareEvent(Context context, String key);

	void onSocialShareEvent(Context context, String key, String duration);

	void onSocialShareEvent(Context context, String key, String duration, HashMap<String, String> keyValueList);
}
