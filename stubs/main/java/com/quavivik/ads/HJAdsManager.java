package com.quavivik.ads;

import android.content.Context;

/**
 * Stand-in for the ads manager (an ad service, not rebuilt here): it keeps the context it is
 * started with.
 */
public class HJAdsManager {
	private static HJAdsManager sInstance = new HJAdsManager();
	private Context mContext;

	public static HJAdsManager getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
	}
}
