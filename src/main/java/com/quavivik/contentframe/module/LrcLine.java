/*
 * An immutable timed lyric line. toString returns the text, so an ArrayAdapter can display it
 * directly.
 */
package com.quavivik.contentframe.module;

import java.io.Serializable;

/**
 * 一行歌词: the time it is sung, in ms, and its text.
 */
public class LrcLine implements Serializable {
	private final int timePoint;
	private final String text;

	public LrcLine(int timePoint, String text) {
		this.timePoint = timePoint;
		this.text = text;
	}

	public int getTimePoint() {
		return timePoint;
	}

	@Override
	public String toString() {
		return text;
	}
}
