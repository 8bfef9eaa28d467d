/*
 * Holds scene data in memory in one process-wide instance created eagerly. Add, lookup by name,
 * removal and the name check each lock on the same list.
 */
package com.quavivik.bisdk.analytics;

import android.text.TextUtils;

import com.quavivik.bisdk.model.SceneData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 对事件数据保存器
 */

public class AnalyticDataHandler {

	public static final boolean DEBUG = true;
	private static AnalyticDataHandler sInstance = new AnalyticDataHandler();
	/** 管理保存的统计数据 **/
	private List<SceneData> scenes;

	private AnalyticDataHandler() {
		scenes = new ArrayList<SceneData>();
	}

	public static AnalyticDataHandler getInstance() {
		return sInstance;
	}

	/**
	 * 将场景数据保存,此时不做更新等处理
	 * 
	 * @param data
	 *            新的场景数据
	 */
	public void addScenesData(SceneData data) {
		// No duplicate check is made, so a name added twice makes getScenesData return the earlier
		// entry.
		synchronized (scenes) {
			scenes.add(data);
		}
	}

	/**
	 * 根据名字获取指定场景
	 * 
	 * @param name
	 *            场景名字
	 * @return 事件数据
	 */
	public SceneData getScenesData(String name) {
		synchronized (scenes) {
			Iterator<SceneData> itr = scenes.iterator();
			while (itr.hasNext()) {
				SceneData data = itr.next();
				// equals is called on each stored name here, while contains calls it on the
				// argument; a null argument here simply matches nothing and returns null.
				if (data.getSceneName().equals(name)) {
					return data;
				}
			}
			return null;
		}
	}

	/**
	 * 移除指定场景数据
	 * 
	 * @param sceneData
	 *            场景数据
	 * @return 是否移除成功
	 */
	public boolean removeScenesData(SceneData sceneData) {
		synchronized (scenes) {
			// Removal matches with SceneData's own equals and drops only the first match.
			return scenes.remove(sceneData);
		}

	}

	/**
	 * 判断该场景数据是否存在
	 * 
	 * @param name
	 *            场景名字
	 */
	public boolean contains(String name) {
		boolean flag = false;
		// A null or empty name returns false without taking the lock.
		if (!TextUtils.isEmpty(name)) {
			synchronized (scenes) {
				Iterator<SceneData> itr = scenes.iterator();
				while (itr.hasNext()) {
					SceneData data = itr.next();
					if (name.equals(data.getSceneName())) {
						flag = true;
						break;
					}
				}
			}

		}
		return flag;
	}
}
