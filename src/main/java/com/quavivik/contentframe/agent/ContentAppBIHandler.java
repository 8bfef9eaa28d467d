/*
 * Singleton BIHandler that MainApplication registers with BIIntruder. Most callbacks forward their
 * arguments unchanged to the matching AnalyticsAgent method. bindUserId also binds the user to the
 * push SDK. The key-value map overload of onEvent also reports to MobclickAgent. onStartup does
 * nothing.
 */
package com.quavivik.contentframe.agent;

import android.content.Context;

import com.quavivik.bisdk.analytics.AnalyticsAgent;
import com.quavivik.framework.bi.BIHandler;
import com.quavivik.pushsdk.PushSdkProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class ContentAppBIHandler implements BIHandler {

    private ContentAppBIHandler() {

    }

    /**
     * The instance is created eagerly when the class loads, and the private constructor keeps it
     * the only instance.
     */
    private static ContentAppBIHandler sInstance = new ContentAppBIHandler();

    public static ContentAppBIHandler instance() {
        return sInstance;
    }

    @Override
    public void bindUserId(Context context, String userId) {
        AnalyticsAgent.bindUserId(context, userId);
        // The same user id is bound for push after analytics; the push call takes no context.
        PushSdkProvider.bindUserId(userId);
    }

    @Override
    public void bindLoginType(String loginType) {
        AnalyticsAgent.bindLoginType(loginType);
    }

    /**
     * Startup sends nothing to either analytics backend.
     */
    @Override
    public void onStartup(Context context) {
    }

    @Override
    public void onResume(Context context) {
        AnalyticsAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        // Calls should pair with onResume so AnalyticsAgent sees both ends of each visible period.
        AnalyticsAgent.onPause(context);
    }

    @Override
    public void onPause(Context context, HashMap<String, String> hashMap) {
        // The map travels with the pause record as given; it is not copied here.
        AnalyticsAgent.onPause(context, hashMap);
    }

    @Override
    public void onSceneStart(Context context, String scene) {
        AnalyticsAgent.onSceneStart(context, scene);
    }

    @Override
    public void onSceneEnd(Context context, String scene) {
        AnalyticsAgent.onSceneEnd(context, scene);
    }

    @Override
    public void onSceneEnd(Context context, String scene, HashMap<String, String> hashMap) {
        // The scene name must match the one passed to onSceneStart for the two records to
        // correspond.
        AnalyticsAgent.onSceneEnd(context, scene, hashMap);
    }

    @Override
    public void onError(Context context, String error) {
        AnalyticsAgent.onError(context, error);
    }

    @Override
    public void onError(Context context, Throwable error) {
        AnalyticsAgent.onError(context, error);
    }

    @Override
    public void onEvent(Context context, String id) {
        AnalyticsAgent.onEvent(context, id);
    }

    @Override
    public void onEvent(Context context, String id, long dura) {
        AnalyticsAgent.onEvent(context, id, dura);
    }

    @Override
    public void onEvent(Context context, String id, long dura, long staytime) {
        AnalyticsAgent.onEvent(context, id, dura, staytime);
    }

    /**
     * The boxed Long values are forwarded as given, so a null duration or count reaches
     * AnalyticsAgent unchanged.
     */
    @Override
    public void onEvent(Context context, String id, Long duration, Long count, HashMap<String, String> acc) {
        AnalyticsAgent.onEvent(context, id, duration, count, acc);
    }

    @Override
    public void onEvent(Context context, String id, HashMap<String, String> keyValueList) {
        AnalyticsAgent.onEvent(context, id, keyValueList);
        // Only this overload also reports to MobclickAgent, so map events are counted by both
        // backends while every other event overload reaches AnalyticsAgent alone.
        MobclickAgent.onEvent(context, id, keyValueList);

    }

    @Override
    public void onEvent(Context context, String id, JSONObject jsonValueObject) {
        AnalyticsAgent.onEvent(context, id, jsonValueObject);
    }

    @Override
    public void onEvent(Context context, HashMap<String, String> keyValueList, String... value) {
        // The varargs array is passed on as one array, and an empty call forwards an empty array.
        AnalyticsAgent.onEvent(context, keyValueList, value);
    }

    @Override
    public void onCrashLog(Context context) {
        AnalyticsAgent.onCrashLog(context);
    }

    @Override
    public void onCrashLog(Context context, String exception) {
        // The exception text is sent as a string, unlike onError, which also accepts a Throwable.
        AnalyticsAgent.onCrashLog(context, exception);
    }

    @Override
    public void onSocialShareEvent(Context context, String key) {
        AnalyticsAgent.onSocialShareEvent(context, key);
    }

    @Override
    public void onSocialShareEvent(Context context, String key, String duration) {
        AnalyticsAgent.onSocialShareEvent(context, key, duration);
    }

    @Override
    public void onSocialShareEvent(Context context, String key, String duration, HashMap<String, String> keyValueList) {
        // The duration stays a String here, as in the other share overloads, and is not parsed
        // before forwarding.
        AnalyticsAgent.onSocialShareEvent(context, key, duration, keyValueList);
    }
}
