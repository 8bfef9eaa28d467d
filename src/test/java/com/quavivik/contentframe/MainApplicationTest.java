/*
 * Checks what application start leaves behind. Robolectric has already run
 * MainApplication.onCreate, so the resource path, download authority, BI handler and account app
 * name are set, and the first-launch flag is still true. A second onCreate must then clear that
 * flag.
 */
package com.quavivik.contentframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.quavivik.account.HJAccountSDK;
import com.quavivik.contentframe.agent.ContentAppBIHandler;
import com.quavivik.contentframe.util.RuntimeConstantData;
import com.quavivik.framework.bi.BIIntruder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

	@Test
	public void startSetsUpTheAppAndKnowsTheFirstLaunch() {
		MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
		assertEquals("skorean", ConstantData.OLD_RESOURCE_PATH_NAME);
		assertEquals("com.hj.skorean", ConstantData.DOWNLOAD_AUTHORITY);
		assertSame(ContentAppBIHandler.instance(), BIIntruder.instance().getHandler());
		assertEquals(application.getString(R.string.app_name), HJAccountSDK.getOption().getContentAppName());
		assertTrue(RuntimeConstantData.isFirstLaunch);

		application.onCreate();
		assertFalse(RuntimeConstantData.isFirstLaunch);
	}
}
