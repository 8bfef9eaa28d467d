/*
 * An immutable scene start. AnalyticsAgent stores one per started scene and subtracts startTime,
 * in epoch ms, from the end time to get the duration.
 */
package com.quavivik.bisdk.model;

/**
 * 场景数据: the scene's name and the time it started.
 */
public class SceneData {
	private final String sceneName;
	private final long startTime;

	public SceneData(String sceneName, long startTime) {
		this.sceneName = sceneName;
		this.startTime = startTime;
	}

	public String getSceneName() {
		return sceneName;
	}

	public long getStartTime() {
		return startTime;
	}
}
