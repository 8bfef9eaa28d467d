package com.quavivik.browser;

import android.content.Context;

/**
 * Stand-in for the in-app browser SDK: it keeps its options.
 */
public class HJWebBrowserSDK {
	private static HJWebBrowserSDK sInstance = new HJWebBrowserSDK();
	private WebBrowserOptions mOptions;

	public static HJWebBrowserSDK getInstance() {
		return sInstance;
	}

	public void init(Context context, WebBrowserOptions options) {
		mOptions = options;
	}

	public WebBrowserOptions getOptions() {
		return mOptions;
	}
}
