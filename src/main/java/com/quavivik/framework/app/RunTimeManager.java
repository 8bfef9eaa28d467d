/*
 * A process-wide singleton that init fills with the application context, version and channel,
 * which getUserAgent combines into one string. load keeps other runtime objects, each keyed by its
 * class.
 */
package com.quavivik.framework.app;

import android.content.Context;
import android.os.Build;

import com.quavivik.framework.env.HJEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the application's context, version, channel and the SDK run times loaded at start.
 */
public class RunTimeManager {
	private static RunTimeManager sInstance = new RunTimeManager();

	private final Map<Class<?>, Object> mRunTimes = new HashMap<Class<?>, Object>();
	/**
	 * This field is never reassigned here, so it stays ENV_RELEASE.
	 */
	private HJEnvironment mEnvironment = HJEnvironment.ENV_RELEASE;
	private Context mContext;
	private String mVersion;
	private String mChannel;

	public static RunTimeManager instance() {
		return sInstance;
	}

	public void init(Context context, String version, String channel) {
		// Only the application context is kept, so the singleton never holds on to an activity.
		mContext = context.getApplicationContext();
		mVersion = version;
		mChannel = channel;
	}

	public <T> void load(Class<T> runTimeClass, T runTime) {
		// A second load for the same class replaces the first.
		mRunTimes.put(runTimeClass, runTime);
	}

	public Context getContext() {
		return mContext;
	}

	public HJEnvironment getEnvironment() {
		return mEnvironment;
	}

	/**
	 * For example "com.hj.skorean/1.0.0 (Android 15; wandoujia)".
	 */
	public String getUserAgent() {
		// This throws if called before init, because mContext is still null.
		return mContext.getPackageName() + "/" + mVersion + " (Android " + Build.VERSION.RELEASE + "; "
				+ mChannel + ")";
	}
}
