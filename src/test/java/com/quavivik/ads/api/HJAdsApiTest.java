/*
 * Robolectric tests of HJAdsApi.getAdsData against a local AdServer. A request for ids "3,5" must
 * hand both ads to the callback and store each ad's JSON in the default preferences under its id.
 * A null callback must still store the ad. With no server, onRequestFail must fire and nothing is
 * stored. Answers arrive asynchronously, so await polls the shared flags while draining the main
 * looper.
 */
package com.quavivik.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quavivik.ads.AdServer;
import com.quavivik.ads.api.entity.BaseAdsEntity;
import com.quavivik.contentframe.Lessons;
import com.quavivik.framework.api.BaseAPICallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HJAdsApiTest {
	private final SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	/**
	 * One-element arrays let the anonymous callback set values that the test reads back. answer
	 * stays null until a success arrives.
	 */
	private final BaseAdsEntity[] answer = new BaseAdsEntity[1];
	private final boolean[] failed = { false };
	private final BaseAPICallback<BaseAdsEntity> callback = new BaseAPICallback<BaseAdsEntity>() {
		@Override
		public void onRequestSuccess(BaseAdsEntity data, int type) {
			answer[0] = data;
		}

		@Override
		public void onRequestFail(BaseAdsEntity data, int type) {
			failed[0] = true;
		}
	};

	@Test
	public void theAdsAskedForComeBackAndAreKeptUnderTheirIds() throws Exception {
		AdServer server = new AdServer();
		try {
			HJAdsApi.getAdsData("3,5", callback);
			await(() -> answer[0] != null);
			assertEquals(2, answer[0].getHJAdsEntitys().size());
			assertEquals("{\"adsId\":3,\"imageUrl\":\"http://ads.example/img/3_320x470.png\"}",
					preferences.getString("3", null));
			assertTrue(preferences.getString("5", "").contains("\"adsId\":5"));

			// A request with a null callback must still store ad 8.
			HJAdsApi.getAdsData("8", null);
			await(() -> preferences.contains("8"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void noServerCallsOnRequestFail() throws Exception {
		// The server is stopped before the request, so no response can come.
		new AdServer().stop();
		HJAdsApi.getAdsData("3", callback);
		await(() -> failed[0]);
		assertTrue(!preferences.contains("3"));
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 s in all, idling the main looper each round so
	 * posted callbacks run. If the condition is still false at the end, the test fails.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			Lessons.idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
