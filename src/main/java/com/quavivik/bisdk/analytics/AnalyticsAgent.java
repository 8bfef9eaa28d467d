/*
 * Reports events, errors, crashes and scene starts and ends as JSON records. Each record is built
 * on the caller's thread and posted by one background thread to the URL AnalyticsApi gives for its
 * action. init must run first, because every record reads the bound user id and login type from
 * SharedPreferences reached through the stored context. Scene timing pairs onSceneStart with
 * onSceneEnd through AnalyticDataHandler, keyed by scene name.
 */
package com.quavivik.bisdk.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quavivik.bisdk.analytics.constant.SdkConstants;
import com.quavivik.bisdk.model.SceneData;
import com.quavivik.bisdk.utils.crypto.AnalyticsApi;
import com.quavivik.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计入口: each report is one JSON record with its SdkConstants action code, the bound user id
 * and login type. It is logged, then sent off the main thread to AnalyticsApi.getApi(action).
 * Activities are scenes named by their class.
 */
public class AnalyticsAgent {
	private static final String TAG = "AnalyticsAgent";
	/**
	 * One thread, so records leave one request at a time, in the order they were reported.
	 */
	private static final ExecutorService sSender = Executors.newSingleThreadExecutor();
	private static Context sContext;

	public static void init(Context context) {
		// Only the application context is kept, so this static field holds no Activity.
		sContext = context.getApplicationContext();
	}

	private static SharedPreferences preferences() {
		return sContext.getSharedPreferences(SdkConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static void bindUserId(Context context, String userId) {
		preferences().edit().putString(SdkConstants.PREFERENCE_KEY_USER_ID, userId).apply();
	}

	public static void bindLoginType(String loginType) {
		preferences().edit().putString(SdkConstants.PREFERENCE_KEY_LOGIN_TYPE, loginType).apply();
	}

	public static void onResume(Context context) {
		// The class name is the scene key, so onResume and onPause of the same activity match up.
		onSceneStart(context, context.getClass().getName());
	}

	public static void onPause(Context context) {
		onPause(context, null);
	}

	public static void onPause(Context context, HashMap<String, String> hashMap) {
		onSceneEnd(context, context.getClass().getName(), hashMap);
	}

	public static void onSceneStart(Context context, String scene) {
		// The start time is kept until onSceneEnd reads it to work out the duration.
		AnalyticDataHandler.getInstance().addScenesData(new SceneData(scene, System.currentTimeMillis()));
		report(SdkConstants.ACTION_SCENE_BEGIN, "scene", scene);
	}

	public static void onSceneEnd(Context context, String scene) {
		onSceneEnd(context, scene, null);
	}

	/**
	 * Reports the scene's duration and removes it. A scene that was never started is ignored.
	 */
	public static void onSceneEnd(Context context, String scene, HashMap<String, String> hashMap) {
		AnalyticDataHandler handler = AnalyticDataHandler.getInstance();
		SceneData data = handler.getScenesData(scene);
		if (data == null) {
			return;
		}
		// The scene is removed before reporting, so a second end for the same scene finds nothing
		// and returns.
		handler.removeScenesData(data);
		// The duration is in ms. For example, a scene started at 10000 and ended at 13500 gives
		// 3500.
		report(SdkConstants.ACTION_SCENE_END, "scene", scene, "duration",
				System.currentTimeMillis() - data.getStartTime(), "ext", hashMap);
	}

	public static void onError(Context context, String error) {
		report(SdkConstants.ACTION_ERROR, "error", error);
	}

	public static void onError(Context context, Throwable error) {
		onError(context, Log.getStackTraceString(error));
	}

	public static void onEvent(Context context, String id) {
		onEvent(context, id, null, null, null);
	}

	public static void onEvent(Context context, String id, Long duration) {
		onEvent(context, id, duration, null, null);
	}

	public static void onEvent(Context context, String id, Long duration, Long staytime) {
		report(SdkConstants.ACTION_EVENT, "id", id, "duration", duration, "staytime", staytime);
	}

	public static void onEvent(Context context, String id, Long duration, Long count,
			HashMap<String, String> acc) {
		report(SdkConstants.ACTION_EVENT, "id", id, "duration", duration, "count", count, "ext", acc);
	}

	public static void onEvent(Context context, String id, HashMap<String, String> keyValueList) {
		onEvent(context, id, null, null, keyValueList);
	}

	public static void onEvent(Context context, String id, JSONObject jsonValueObject) {
		report(SdkConstants.ACTION_EVENT, "id", id, "ext", jsonValueObject);
	}

	public static void onEvent(Context context, HashMap<String, String> keyValueList, String... value) {
		report(SdkConstants.ACTION_EVENT, "ext", keyValueList, "values", value);
	}

	public static void onCrashLog(Context context) {
		onCrashLog(context, null);
	}

	public static void onCrashLog(Context context, String exception) {
		report(SdkConstants.ACTION_CRASH, "exception", exception);
	}

	public static void onSocialShareEvent(Context context, String key) {
		onSocialShareEvent(context, key, null, null);
	}

	public static void onSocialShareEvent(Context context, String key, String duration) {
		onSocialShareEvent(context, key, duration, null);
	}

	public static void onSocialShareEvent(Context context, String key, String duration,
			HashMap<String, String> keyValueList) {
		report(SdkConstants.ACTION_EVENT, "share", key, "duration", duration, "ext", keyValueList);
	}

	/**
	 * Builds the record from name and value pairs, leaving out null values.
	 */
	private static void report(final int action, Object... pairs) {
		final JSONObject record = new JSONObject();
		// The preferences are read on every report, so a bind takes effect from the next record
		// on.
		SharedPreferences preferences = preferences();
		try {
			record.put("action", action);
			record.put("time", System.currentTimeMillis());
			// JSONObject.put with a null value removes the key, so an unbound user id or login
			// type is left out of the record.
			record.put(SdkConstants.PREFERENCE_KEY_USER_ID,
					preferences.getString(SdkConstants.PREFERENCE_KEY_USER_ID, null));
			record.put(SdkConstants.EXT_KEY_LOGIN_TYPE,
					preferences.getString(SdkConstants.PREFERENCE_KEY_LOGIN_TYPE, null));
			// pairs must alternate name and value and have an even length; an odd length indexes
			// past the end of the array.
			for (int i = 0; i < pairs.length; i += 2) {
				if (pairs[i + 1] != null) {
					// wrap turns a map into a nested JSONObject and an array, such as the
					// String... values, into a JSONArray.
					record.put((String) pairs[i], JSONObject.wrap(pairs[i + 1]));
				}
			}
		} catch (JSONException e) {
			// The record is still logged and sent, with whatever keys were put before the error.
			LogUtils.d(TAG, e.getMessage());
		}
		LogUtils.d(TAG, record.toString());
		// The record is not changed after it is queued here.
		sSender.execute(new Runnable() {
			@Override
			public void run() {
				send(action, record);
			}
		});
	}

	private static void send(int action, JSONObject record) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AnalyticsApi.getApi(action))
					.openConnection();
			// Enabling output on an HttpURLConnection makes the request a POST, with the record as
			// its UTF-8 body.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(record.toString().getBytes("UTF-8"));
			out.close();
			// Reading the response code completes the exchange and reports the server's status.
			LogUtils.d(TAG, "sent " + action + ": " + connection.getResponseCode());
		} catch (Exception e) {
			// A failed send is only logged, and the record is dropped.
			LogUtils.d(TAG, "send failed: " + e);
		}
	}
}
