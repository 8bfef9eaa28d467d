/*
 * Robolectric test of the settings round trip from a lesson screen. It opens a lesson, follows its
 * font-settings button into SettingActivity, picks the third font size and third play mode, and
 * saves. Back in the lesson, it checks that the words page was rebuilt with the new text size,
 * that both values were stored, and that playback starts. A fresh SettingActivity must then show
 * the saved choices checked.
 */
package com.quavivik.contentframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavivik.contentframe.fragment.ContentFragmentPagerAdapter;
import com.quavivik.contentframe.ui.ContentActivity;
import com.quavivik.contentframe.ui.SettingActivity;
import com.quavivik.contentframe.util.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void savedSettingsRebuildTheLessonPagesAndAreShownAgain() throws Exception {
		// Seeds the stored settings before any activity reads them.
		UserPreference.save(0, 18);
		Lessons.addSample(1);
		ActivityController<ContentActivity> lesson = Lessons.open(1, 1);
		// Kept so the test can later prove the adapter made a new fragment after saving.
		Fragment oldWords = pages(lesson.get()).getItem(1);
		lesson.get().findViewById(R.id.btnContentFontSetting).performClick();
		// Robolectric records the start instead of launching it, so the same intent is reused to
		// build SettingActivity with whatever the lesson put in it.
		Intent intent = shadowOf(lesson.get()).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		// Backgrounds the lesson while settings is on top; the later restart and resume is where
		// the test expects the pages to be rebuilt.
		lesson.pause().stop();

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		// Index 2 is each group's third child, so this relies on the layout order of the buttons.
		choice(settings, R.id.rgFontSize, 2).performClick();
		choice(settings, R.id.rgPlayMode, 2).performClick();
		settings.findViewById(R.id.btnSettingSave).performClick();
		assertTrue(settings.isFinishing());
		lesson.restart().resume();
		Lessons.idle();

		Fragment words = pages(lesson.get()).getItem(1);
		assertNotSame(oldWords, words);
		// Walks from the fragment's root through two first children to the TextView, so it breaks
		// if that page's layout nesting changes.
		TextView text = (TextView) ((ViewGroup) ((ViewGroup) words.getView()).getChildAt(0)).getChildAt(0);
		assertEquals(22f, text.getTextSize(), 0.01f);
		assertEquals(2, UserPreference.VALUE_SETTING_PLAY_MODE);
		// Mode 0 is MODE_PRIVATE.
		assertEquals(22, lesson.get().getSharedPreferences("user_setting", 0).getInt("font_size", 0));
		lesson.get().findViewById(R.id.imageButtonPlay).performClick();
		// Advances the main looper's clock by 12.5 s so work posted with delays up to then runs
		// before isPlaying is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
		assertTrue(lesson.get().mPlayer.mediaplayer.isPlaying());

		// Built without the lesson's intent, so the checked buttons can come only from the saved
		// settings.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(((android.widget.RadioButton) choice(settings, R.id.rgFontSize, 2)).isChecked());
		assertTrue(((android.widget.RadioButton) choice(settings, R.id.rgPlayMode, 2)).isChecked());
	}

	/**
	 * getChildAt gives null for an index out of range, and the caller casts without checking.
	 */
	private static android.view.View choice(SettingActivity settings, int groupId, int index) {
		return ((RadioGroup) settings.findViewById(groupId)).getChildAt(index);
	}

	private static ContentFragmentPagerAdapter pages(ContentActivity activity) {
		return (ContentFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.vContentPager)).getAdapter();
	}
}
