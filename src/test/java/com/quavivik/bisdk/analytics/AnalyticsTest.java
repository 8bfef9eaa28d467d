/*
 * Robolectric tests of analytics. Opening the lesson screen makes it a scene in
 * AnalyticDataHandler, and pausing removes it. The installed BIHandler starts and ends scenes,
 * binds a user id and login type into the push SDK and into event records, and logs events under
 * the AnalyticsAgent and MobclickAgent tags. Scenes are found by name, and AnalyticsApi maps
 * actions 1 to 12 to address parts.
 */
package com.quavivik.bisdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.quavivik.bisdk.analytics.exception.AnalyticsArgumentException;
import com.quavivik.bisdk.model.SceneData;
import com.quavivik.bisdk.utils.crypto.AnalyticsApi;
import com.quavivik.contentframe.Lessons;
import com.quavivik.contentframe.ui.ContentActivity;
import com.quavivik.framework.bi.BIHandler;
import com.quavivik.framework.bi.BIIntruder;
import com.quavivik.pushsdk.PushSdkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	/**
	 * Scenes are looked up by name; an activity's scene uses its class name.
	 */
	private final AnalyticDataHandler scenes = AnalyticDataHandler.getInstance();

	@Test
	public void theLessonScreenReportsResumeAndPauseThroughTheInstalledHandler() throws Exception {
		// Opens lesson 1 of a one-lesson book; the resumed activity starts its scene.
		Lessons.addSample(1);
		ActivityController<ContentActivity> lesson = Lessons.open(1, 1);
		assertTrue(scenes.contains(ContentActivity.class.getName()));
		lesson.pause();
		assertFalse(scenes.contains(ContentActivity.class.getName()));
	}

	@Test
	public void theHandlerHandsScenesUsersAndEventsOn() {
		BIHandler handler = BIIntruder.instance().getHandler();
		Context context = RuntimeEnvironment.getApplication();
		handler.onSceneStart(context, "lesson");
		assertTrue(scenes.contains("lesson"));
		handler.onSceneEnd(context, "lesson");
		assertFalse(scenes.contains("lesson"));

		handler.bindUserId(context, "user7");
		handler.bindLoginType("qq");
		assertEquals("user7", PushSdkProvider.getUserId());
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("lesson", "3");
		handler.onEvent(context, "finish", values);
		// Keeps the last AnalyticsAgent message whose id is finish, or an empty string if there is
		// none. That record is also the assertion message, so a failure shows what was found.
		String record = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsAgent")) {
			record = item.msg.contains("\"id\":\"finish\"") ? item.msg : record;
		}
		assertTrue(record, record.contains("\"action\":3") && record.contains("\"user_id\":\"user7\"") && record.contains("\"__logintype__\":\"qq\"")
				&& record.contains("\"ext\":{\"lesson\":\"3\"}"));
		// get(0) takes this event to be the first MobclickAgent message logged.
		assertEquals("finish {lesson=3}", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
	}

	@Test
	public void scenesAreFoundByTheFirstWithTheirNameAndNeverByAnEmptyName() {
		// Two scenes share a name. Lookup returns the earlier one until it is removed, then the
		// later one.
		SceneData first = new SceneData("dup", 1);
		SceneData second = new SceneData("dup", 2);
		scenes.addScenesData(first);
		scenes.addScenesData(second);
		assertSame(first, scenes.getScenesData("dup"));
		assertTrue(scenes.removeScenesData(first));
		assertSame(second, scenes.getScenesData("dup"));
		assertTrue(scenes.removeScenesData(second));
		assertNull(scenes.getScenesData("dup"));
		assertFalse(scenes.contains(""));
		assertFalse(scenes.contains(null));
	}

	@Test
	public void eachActionHasItsAddressPartAndAnUnknownOneThrows() throws Exception {
		// Actions 1 and 2 share an address, as do 8 and 12, so 12 actions give 12 − 2 = 10
		// distinct addresses.
		assertEquals(AnalyticsApi.getApi(1), AnalyticsApi.getApi(2));
		assertEquals(AnalyticsApi.getApi(8), AnalyticsApi.getApi(12));
		Set<String> addresses = new HashSet<String>();
		for (int action = 1; action <= 12; action++) {
			addresses.add(AnalyticsApi.getApi(action));
		}
		assertEquals(10, addresses.size());
		// 0 and 13 lie just outside 1..12 and must throw AnalyticsArgumentException.
		for (int action : new int[] { 0, 13 }) {
			try {
				AnalyticsApi.getApi(action);
				fail("action " + action);
			} catch (AnalyticsArgumentException expected) {
			}
		}
	}
}
