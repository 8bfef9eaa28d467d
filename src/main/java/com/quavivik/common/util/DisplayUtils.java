/*
 * Gives the screen size in pixels from the system display metrics, with no Context needed.
 */
package com.quavivik.common.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

	/**
	 * The screen's width (x) and height (y) in pixels.
	 */
	public static Point getScreenSize() {
		// Width and height are raw pixels, not dp.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
