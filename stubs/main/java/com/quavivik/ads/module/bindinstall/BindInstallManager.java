package com.quavivik.ads.module.bindinstall;

import android.content.Context;

/**
 * Stand-in for the install-attribution module (an ad service, not rebuilt here): it keeps the
 * app's id.
 */
public class BindInstallManager {
	private static String sAppId;

	public static void init(Context context, String appId) {
		sAppId = appId;
	}
}
