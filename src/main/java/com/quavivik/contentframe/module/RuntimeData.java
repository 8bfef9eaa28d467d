/*
 * An eagerly created singleton. getWidth reads the display metrics anew on each call rather than
 * caching a value.
 */
package com.quavivik.contentframe.module;

import com.quavivik.common.util.DisplayUtils;

/**
 * 运行时数据
 */
public class RuntimeData {
	private static RuntimeData sInstance = new RuntimeData();

	public static RuntimeData getInstance() {
		return sInstance;
	}

	/**
	 * The screen width in pixels.
	 */
	public int getWidth() {
		return DisplayUtils.getScreenSize().x;
	}
}
