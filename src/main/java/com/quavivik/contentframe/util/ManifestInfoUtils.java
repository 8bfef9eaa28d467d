/*
 * Looks up a string in the application's manifest meta-data and returns null instead of throwing.
 */
package com.quavivik.contentframe.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestInfoUtils {

	/**
	 * Returns null when the key is not in the manifest.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getString returns null for a key whose value is not a string, such as a
			// number in the manifest.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
