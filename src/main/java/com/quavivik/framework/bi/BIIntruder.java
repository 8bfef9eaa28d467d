/*
 * A process-wide slot for the single BIHandler. getHandler returns null until setHandler runs, and
 * each later call replaces the previous handler.
 */
package com.quavivik.framework.bi;

/**
 * Holds the app's BIHandler, through which the activities report.
 */
public class BIIntruder {
	private static BIIntruder sInstance = new BIIntruder();
	private BIHandler mHandler;

	public static BIIntruder instance() {
		return sInstance;
	}

	public void setHandler(BIHandler handler) {
		mHandler = handler;
	}

	public BIHandler getHandler() {
		return mHandler;
	}
}
