/*
 * A runnable walkthrough that asserts nothing and fails only on an exception. It prints what
 * application start set up, then asks the local AdServer for ads 3 and 5 and prints each as JSON.
 * It then opens sample lesson 1 of two and prints its tabs, player and seek bar before and after
 * 4.5 s of play. Finally it saves the rendered window as a PNG.
 */
package com.quavivik.contentframe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivik.ads.AdServer;
import com.quavivik.ads.api.HJAdsApi;
import com.quavivik.ads.api.entity.BaseAdsEntity;
import com.quavivik.ads.api.entity.HJAdsEntity;
import com.quavivik.common.util.JSONUtils;
import com.quavivik.contentframe.ui.ContentActivity;
import com.quavivik.contentframe.util.RuntimeConstantData;
import com.quavivik.framework.api.BaseAPICallback;
import com.quavivik.framework.bi.BIIntruder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric starts the app from its manifest; this does what the topic list and the
 * device would do, opens the sample lesson, plays it a little, prints the screen and writes
 * target/lesson.png. Run: mvn -q test -Dtest=LessonStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonStart {

	@Test
	public void start() throws Exception {
		// The BI handler must have been installed at application start, or getClass throws.
		System.out.println("App started: resource path " + ConstantData.OLD_RESOURCE_PATH_NAME + ", first launch "
				+ RuntimeConstantData.isFirstLaunch + ", BI handler "
				+ BIIntruder.instance().getHandler().getClass().getSimpleName());

		AdServer adServer = new AdServer();
		// Either callback sets this flag, so the wait also ends on failure.
		final boolean[] answered = { false };
		HJAdsApi.getAdsData("3,5", new BaseAPICallback<BaseAdsEntity>() {
			@Override
			public void onRequestSuccess(BaseAdsEntity data, int type) {
				for (HJAdsEntity ad : data.getHJAdsEntitys()) {
					System.out.println("Ad " + ad.getAdsId() + ": " + JSONUtils.toJsonString(ad));
				}
				answered[0] = true;
			}

			@Override
			public void onRequestFail(BaseAdsEntity data, int type) {
				System.out.println("Ads request failed: " + type);
				answered[0] = true;
			}
		});
		// Polls up to 500 rounds of 10 ms, idling the main looper so a callback can run. If no
		// answer comes, this walkthrough just goes on.
		for (int i = 0; i < 500 && !answered[0]; i++) {
			Thread.sleep(10);
			Lessons.idle();
		}
		adServer.stop();

		Lessons.addSample(1);
		Lessons.addSample(2);
		ContentActivity activity = Lessons.open(1, 2).get();
		print(activity, "Lesson screen");
		activity.findViewById(R.id.imageButtonPlay).performClick();
		// 4.5 s of the 12 s track, so the seek bar prints 37%.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		print(activity, "After 4.5 s of play");

		// The decor view already has its laid-out size, and NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
				activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		FileOutputStream out = new FileOutputStream("target/lesson.png");
		// PNG is lossless, so the quality argument has no effect here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/lesson.png");
	}

	private static void print(ContentActivity activity, String heading) {
		StringBuilder tabs = new StringBuilder();
		LinearLayout titles = (LinearLayout) activity.findViewById(R.id.fragmentTitleLy);
		for (int i = 0; i < titles.getChildCount(); i++) {
			TextView tab = (TextView) titles.getChildAt(i);
			// A tab counts as underlined when it has a background that is not a plain colour, the
			// same rule ContentActivityTest uses, with a null check added.
			boolean underlined = tab.getBackground() != null && !(tab.getBackground() instanceof ColorDrawable);
			tabs.append(" [").append(tab.getText()).append(underlined ? " (underlined)" : "").append(']');
		}
		System.out.println(heading + ": title " + text(activity, R.id.tvTopicListTitle) + ", tabs" + tabs
				+ ", player " + (activity.findViewById(R.id.contentPlayerNormalRl).isShown() ? "shown " : "hidden ")
				+ text(activity, R.id.tvPlayCurrentTime) + " / " + text(activity, R.id.tvPlayTotalTime)
				+ ", seek bar " + ((android.widget.SeekBar) activity.findViewById(R.id.seekBarPlay)).getProgress() + "%");
	}

	private static CharSequence text(ContentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}
