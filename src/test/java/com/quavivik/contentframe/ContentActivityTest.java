/*
 * Robolectric tests of the lesson screen, built on lessons that Lessons writes. They cover tabs
 * and pages by type, the missing-file exit, and tab and swipe navigation that keeps each audio
 * page's position. They also cover play, pause, seek and lyric following, the play modes at a
 * track's end, replay and lesson stepping with wrap-around, back, phone calls, and time
 * formatting. Time moves only through advance, so each audio step is deterministic. The helpers
 * read state back from views: the tab whose background is not a plain colour, the lyric row that
 * is not black, and the button's current drawable.
 */
package com.quavivik.contentframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavivik.contentframe.fragment.ContentFragmentPagerAdapter;
import com.quavivik.contentframe.ui.ContentActivity;
import com.quavivik.contentframe.util.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
	/**
	 * Page rows in the form Lessons.add takes: type, title, file, text, mp3. A null mp3 means the
	 * page has no audio.
	 */
	private static final String[] TEXT = { "text", "生词", "words.txt", "안녕 你好", null };
	private static final String[] HTML = { "html", "语法", "grammar.html", "<p>语法</p>", null };

	@Before
	public void setUp() throws Exception {
		// The play mode is a static setting that several tests change, so each test starts from
		// mode 0.
		UserPreference.VALUE_SETTING_PLAY_MODE = 0;
		Lessons.addSample(1);
		Lessons.addSample(2);
		// Lesson 3 has two audio pages of 8 s each. It is used for per-page positions and for
		// moving on to the next audio page.
		Lessons.add(3, "第3课 两段录音", 8000, new String[] { "lrc", "课文", "text.lrc", Lessons.LYRICS, "a.mp3" },
				new String[] { "text", "会话", "talk.txt", "대화", "b.mp3" }, HTML);
	}

	@Test
	public void opensTheLessonWithATabAndPagePerPageByType() throws Exception {
		// One page of each type. "other" has no fragment of its own and, as asserted below, gets a
		// TextFragment.
		Lessons.add(4, "第4课 各种页", 5000, TEXT, HTML, new String[] { "bilingual", "对照", "b.txt", "b", null },
				new String[] { "lrc", "歌词", "l.lrc", Lessons.LYRICS, "l.mp3" },
				new String[] { "exam", "练习", "e.txt", "e", null }, new String[] { "file", "文件", "f.txt", "f", null },
				new String[] { "other", "其他", "o.txt", "o", null });
		// Opens lesson 4 of a four-lesson book.
		ContentActivity activity = Lessons.open(4, 4).get();

		assertEquals("第4课 各种页", text(activity, R.id.tvTopicListTitle));
		ContentFragmentPagerAdapter pages = adapter(activity);
		String types = "";
		for (int i = 0; i < pages.getCount(); i++) {
			types += pages.getItem(i).getClass().getSimpleName() + " ";
		}
		assertEquals("TextFragment HtmlFragment BilingualFragment LrcFragment ExamFragment FileFragment TextFragment ",
				types);
		// There is one tab per page, in page order, so tab 3 is the lyrics page.
		assertEquals(7, tabs(activity).getChildCount());
		assertEquals("歌词", ((TextView) tabs(activity).getChildAt(3)).getText());
		// The first page with audio opens selected.
		assertEquals(3, underlinedTab(activity));
		// The loading dialog must be dismissed once the lesson is shown.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).hasBeenDismissed());
	}

	@Test
	public void aLessonWithAMissingFileSaysSoAndCloses() throws Exception {
		// A null text leaves missing.txt unwritten, so the lesson's only file is absent.
		Lessons.add(4, "第4课", 5000, new String[] { "text", "生词", "missing.txt", null, null });
		ContentActivity activity = Lessons.open(4, 4).get();

		assertEquals("对不起，本课文件残缺,请删除书本后重新下载", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tabsAndSwipesSwitchPagesAndEachAudioPageKeepsItsPlace() {
		ContentActivity activity = Lessons.open(3, 3).get();
		play(activity);
		// 3.2 s shows as 00:03 because seconds are cut, not rounded.
		advance(3200);
		assertEquals("00:03", text(activity, R.id.tvPlayCurrentTime));

		// Tapping tab 1 turns the pager to the second audio page. That page shows its own 8 s
		// length from the start and is not playing.
		tabs(activity).getChildAt(1).performClick();
		assertEquals(1, underlinedTab(activity));
		assertEquals(1, pager(activity).getCurrentItem());
		assertEquals("00:08", text(activity, R.id.tvPlayTotalTime));
		assertEquals("00:00", text(activity, R.id.tvPlayCurrentTime));
		assertFalse(activity.mPlayer.mediaplayer.isPlaying());

		// A swipe goes through the pager, so the looper must idle before the tab and the time
		// catch up.
		pager(activity).setCurrentItem(0);
		Lessons.idle();
		assertEquals(0, underlinedTab(activity));
		assertEquals("00:03", text(activity, R.id.tvPlayCurrentTime));
		// Kept as the seek bar's percentage: 38% of 8 s.
		assertEquals(3040, activity.mPlayer.mediaplayer.getCurrentPosition());
	}

	@Test
	public void playPausesFollowsAndSeeksTheAudio() {
		// Sample lesson 1 of two, with lyrics and a 12 s mp3 on page 0.
		ContentActivity activity = Lessons.open(1, 2).get();
		View playButton = activity.findViewById(R.id.imageButtonPlay);
		play(activity);
		assertEquals(R.drawable.pause, art(playButton));
		advance(4500);
		assertEquals("00:04", text(activity, R.id.tvPlayCurrentTime));
		// 4500 of 12000 ms is 37.5%, cut to 37. The last lyric started by 4.5 s is the one at
		// 00:04.00, which is row 1.
		assertEquals(37, seekBar(activity).getProgress());
		assertEquals(1, highlightedLine(activity));

		// Row 3 is the lyric at 00:10.00.
		lyrics(activity).performItemClick(null, 3, 3);
		// The jump lands 300 ms before the line.
		advance(500);
		assertEquals(3, highlightedLine(activity));
		assertEquals("00:10", text(activity, R.id.tvPlayCurrentTime));

		SeekBar seekBar = seekBar(activity);
		// Dragging to 25 and letting go seeks to 25% of 12000 ms, which is 3000 ms.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 25, true);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		Lessons.idle();
		assertEquals(3000, activity.mPlayer.mediaplayer.getCurrentPosition());

		// The same button pauses playing audio and shows the play art again.
		playButton.performClick();
		assertEquals(R.drawable.play, art(playButton));
		assertFalse(activity.mPlayer.mediaplayer.isPlaying());
	}

	@Test
	public void theEndOfATrackFollowsThePlayMode() {
		ContentActivity activity = Lessons.open(1, 2).get();
		play(activity);
		// 12.5 s passes the 12 s track end. In mode 0 the completion panel replaces the normal
		// player.
		advance(12500);
		assertTrue(shown(activity, R.id.contentPlayerCompleteRl));
		assertFalse(shown(activity, R.id.contentPlayerNormalRl));

		// In mode 2 the replayed track starts over when it ends and keeps playing. At 12.5 s it is
		// 0.5 s into its next run, shown as 00:00.
		UserPreference.VALUE_SETTING_PLAY_MODE = 2;
		activity.findViewById(R.id.buttonCancel).performClick();
		advance(12500);
		assertTrue(activity.mPlayer.mediaplayer.isPlaying());
		assertEquals("00:00", text(activity, R.id.tvPlayCurrentTime));

		// Back closes this screen. Mode 1 is then tried on lesson 3, the last lesson of three.
		activity.findViewById(R.id.btnContentBack).performClick();
		UserPreference.VALUE_SETTING_PLAY_MODE = 1;
		activity = Lessons.open(3, 3).get();
		play(activity);
		// 8.5 s passes the first 8 s audio page, so the pager turns to the second audio page and
		// keeps playing.
		advance(8500);
		assertEquals(1, pager(activity).getCurrentItem());
		assertTrue(activity.mPlayer.mediaplayer.isPlaying());
		advance(8500);
		// The lesson's last audio is done: the next lesson, wrapping to lesson 1, plays.
		assertEquals(1, ConstantData.position);
		assertEquals("第1课 问候", text(activity, R.id.tvTopicListTitle));
		assertTrue(activity.mPlayer.mediaplayer.isPlaying());
	}

	@Test
	public void theCompletionPanelReplaysAndMovesBetweenLessonsWrapping() {
		ContentActivity activity = Lessons.open(1, 2).get();
		play(activity);
		advance(12500);
		// Cancel on the completion panel replays the track from 0.
		activity.findViewById(R.id.buttonCancel).performClick();
		assertTrue(shown(activity, R.id.contentPlayerNormalRl));
		assertTrue(activity.mPlayer.mediaplayer.isPlaying());
		assertEquals(0, activity.mPlayer.mediaplayer.getCurrentPosition());

		// buttonBack steps to the previous lesson, wrapping from 1 to 2 in a book of two.
		// buttonNext then wraps from 2 back to 1.
		activity.findViewById(R.id.buttonBack).performClick();
		Lessons.idle();
		assertEquals(2, ConstantData.position);
		assertEquals("第2课 问候", text(activity, R.id.tvTopicListTitle));
		assertTrue(activity.mPlayer.mediaplayer.isPlaying());

		activity.findViewById(R.id.buttonNext).performClick();
		Lessons.idle();
		assertEquals(1, ConstantData.position);
		assertEquals("第1课 问候", text(activity, R.id.tvTopicListTitle));
	}

	@Test
	public void aTrackEndingInTheBackgroundShowsThePanelAndPlayingGoesOnAfter() {
		UserPreference.VALUE_SETTING_PLAY_MODE = 1;
		ActivityController<ContentActivity> controller = Lessons.open(1, 2);
		ContentActivity activity = controller.get();
		play(activity);
		// In the background, the end of the track shows the panel but stays on lesson 1.
		controller.pause().stop();
		advance(12500);
		assertEquals(1, ConstantData.position);
		assertTrue(shown(activity, R.id.contentPlayerCompleteRl));

		// Once the screen is back in front and the track replayed, its end moves on to lesson 2,
		// with that lesson's first tab selected.
		controller.restart().resume();
		activity.findViewById(R.id.buttonCancel).performClick();
		advance(12500);
		assertEquals(2, ConstantData.position);
		assertEquals(0, underlinedTab(activity));
	}

	@Test
	public void backStopsTheAudioAndCloses() {
		ContentActivity activity = Lessons.open(1, 2).get();
		play(activity);
		// The player is taken before back, so its released state can be read afterwards.
		MediaPlayer mediaPlayer = activity.mPlayer.mediaplayer;
		activity.findViewById(R.id.btnContentBack).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCallPausesPlayingAudioAndResumesItOnlyIfItPausedIt() {
		ActivityController<ContentActivity> controller = Lessons.open(1, 2);
		ContentActivity activity = controller.get();
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		play(activity);
		// Ringing pauses playing audio, and going idle resumes it because the call was what paused
		// it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(activity.mPlayer.mediaplayer.isPlaying());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(activity.mPlayer.mediaplayer.isPlaying());

		// If the user paused first, the audio stays paused after the call ends.
		activity.findViewById(R.id.imageButtonPlay).performClick();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(activity.mPlayer.mediaplayer.isPlaying());

		// Destroying the screen stops listening for call states.
		controller.pause().stop().destroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
	}

	@Test
	public void theLyricLineIsTheLastOneStartedAndTheTimeIsMinutesAndSeconds() {
		ContentActivity activity = Lessons.open(1, 2).get();
		// Before the first lyric at 1 s no row is highlighted. 4000 ms, exactly the second lyric's
		// start, highlights row 1, and 10001 ms highlights row 3.
		activity.setPromptMessage(500);
		assertEquals(-1, highlightedLine(activity));
		activity.setPromptMessage(4000);
		assertEquals(1, highlightedLine(activity));
		activity.setPromptMessage(10001);
		assertEquals(3, highlightedLine(activity));

		// 65000 ms is 1 min 5 s; 34999 ms is cut to 34 s.
		activity.setCurtime(65000);
		assertEquals("01:05", text(activity, R.id.tvPlayCurrentTime));
		activity.setCurtime(34999);
		assertEquals("00:34", text(activity, R.id.tvPlayCurrentTime));
	}

	/**
	 * The play button toggles, so this starts the audio only when it is not playing.
	 */
	private static void play(ContentActivity activity) {
		activity.findViewById(R.id.imageButtonPlay).performClick();
	}

	/**
	 * Runs the main looper's work that falls due within this span of simulated time.
	 */
	private static void advance(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	private static String text(ContentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shown(ContentActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static LinearLayout tabs(ContentActivity activity) {
		return (LinearLayout) activity.findViewById(R.id.fragmentTitleLy);
	}

	private static ViewPager pager(ContentActivity activity) {
		return (ViewPager) activity.findViewById(R.id.vContentPager);
	}

	private static ContentFragmentPagerAdapter adapter(ContentActivity activity) {
		return (ContentFragmentPagerAdapter) pager(activity).getAdapter();
	}

	private static SeekBar seekBar(ContentActivity activity) {
		return (SeekBar) activity.findViewById(R.id.seekBarPlay);
	}

	/**
	 * Plain tabs have a ColorDrawable background. The last tab with any other background counts as
	 * underlined, or -1 if there is none.
	 */
	private static int underlinedTab(ContentActivity activity) {
		int underlined = -1;
		for (int i = 0; i < tabs(activity).getChildCount(); i++) {
			if (!(tabs(activity).getChildAt(i).getBackground() instanceof ColorDrawable)) {
				underlined = i;
			}
		}
		return underlined;
	}

	/**
	 * Returns the resource id of the drawable the button's state list currently shows, for example
	 * R.drawable.play or R.drawable.pause.
	 */
	private static int art(View button) {
		return shadowOf(((StateListDrawable) button.getBackground()).getCurrent()).getCreatedFromResId();
	}

	/**
	 * The lyrics list is the first child of page 0's view, so this holds only for lessons whose
	 * first page is lyrics.
	 */
	private static ListView lyrics(ContentActivity activity) {
		return (ListView) ((ViewGroup) adapter(activity).getItem(0).getView()).getChildAt(0);
	}

	private static int highlightedLine(ContentActivity activity) {
		ListView lyrics = lyrics(activity);
		// Measuring and laying out at 320 by 2000 makes the list create its rows. A row whose text
		// is not black is the highlighted one, returned as an adapter position, or -1 if there is
		// none.
		lyrics.measure(0, 0);
		lyrics.layout(0, 0, 320, 2000);
		int highlighted = -1;
		for (int i = 0; i < lyrics.getChildCount(); i++) {
			if (((TextView) lyrics.getChildAt(i)).getCurrentTextColor() != Color.BLACK) {
				highlighted = lyrics.getFirstVisiblePosition() + i;
			}
		}
		return highlighted;
	}
}
