/*
 * Shows one topic of a book as a swipeable set of pages and runs an audio player tied to those
 * pages. onCreate reads the book and topic ids from the intent, then an InitFragment AsyncTask
 * loads the Article off the main thread; when it finishes, the player is set up and the ViewPager
 * pages are built by fragment type. The static ConstantData.position holds the current topic
 * number (1..mTopicSize), and every topic change reloads through alertArticle. A Player is rebuilt
 * for each audio page and handed this activity, whose public methods update the clock, lyric
 * highlight and end-of-track behaviour chosen by the play mode in UserPreference. A phone-state
 * listener pauses playback during calls and resumes it once the line is idle.
 */
package com.quavivik.contentframe.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivik.contentframe.ConstantData;
import com.quavivik.contentframe.R;
import com.quavivik.contentframe.db.DbOpenHelper;
import com.quavivik.contentframe.fragment.BilingualFragment;
import com.quavivik.contentframe.fragment.ContentFragmentPagerAdapter;
import com.quavivik.contentframe.fragment.ExamFragment;
import com.quavivik.contentframe.fragment.FileFragment;
import com.quavivik.contentframe.fragment.HtmlFragment;
import com.quavivik.contentframe.fragment.LrcFragment;
import com.quavivik.contentframe.fragment.TextFragment;
import com.quavivik.contentframe.module.Article;
import com.quavivik.contentframe.module.RuntimeData;
import com.quavivik.contentframe.module.XmlFragment;
import com.quavivik.contentframe.ui.SettingActivity.IonSettingSaveListener;
import com.quavivik.contentframe.util.ButtonSelector;
import com.quavivik.contentframe.util.Player;
import com.quavivik.contentframe.util.UserPreference;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContentActivity extends BaseActivity implements OnClickListener {
	TextView tvTitle;
	TextView[] tvFragmentTitle;
	private TextView mTvTopicListTitle;
	private RelativeLayout mContentPlayerRelativeLayout;
	private RelativeLayout mContentPlayerCompleteRl;
	private RelativeLayout mContentPlayerNormalRl;
	private Button mCancelButton;
	private Button mNextButton;
	private Button mBackButton;

	// 播放时间
	private TextView mCurrentTimeTv;
	private TextView mTotalTimeTv;
	/**
	 * Both arrays hold one "mm:ss" string per page, indexed like the pager, so each audio page can
	 * keep its own clock when the user swipes away and back.
	 */
	private String[] mCurrentTimes;
	private String[] mTotalTimes;
	private SeekBar mSeekBar;
	private Button mBtnSetting;
	private ImageButton mBtnContentBack;
	private ImageButton mBtnPlay;
	/**
	 * Lyric line index last highlighted or jumped to; setPromptMessage recomputes it from the
	 * playback position.
	 */
	private int index = 1;// 播放，当前用于歌词的index
	private boolean mIsPlaying = false;// 是否正在播放中
	ProgressDialog mProgressDialog;
	private int mBookId;
	/**
	 * Topic id of topic 1 in this list; adding ConstantData.position - 1 gives the database id of
	 * the current topic.
	 */
	private int mTopicFirstId;
	private int mTopicId;
	private int mTopicSize;
	private int mCurrentFragment = 0;
	private int mPreFragment = 0;
	private LrcFragment lrcFragment;
	private Mp3ListenPhoneStateListener phoneListener;
	private ViewPager mPager;
	private ContentFragmentPagerAdapter mPagerAdapter;
	/**
	 * Saved seek-bar progress per page, in bar units (0..max), not milliseconds.
	 */
	private int[] mSeekPositions;
	private String[] mMp3Urls;
	private int mFragmentsNum;
	private Article mArticle;
	/**
	 * Page whose audio is currently loaded in mPlayer; setPlayUI compares against it to decide
	 * whether a new Player is needed.
	 */
	private int mPlayFlagFragment = 0;
	private LinearLayout mFragmentTitleLy;
	private boolean mIsSaveSetting = false;
	/**
	 * Set by alertArticle and the play-mode handlers, consumed and cleared by
	 * initFragmentViewPager or autoPlay so playback starts once after a load.
	 */
	private boolean mIsAutoPlay = false;
	private boolean mIsActivityOnPause = false;
	private TextView mPlayTag;
	/**
	 * True only while playback is paused because of a call, so the idle state resumes only audio
	 * that this listener stopped.
	 */
	private boolean mIsCalling = false;

	// 播放类
	public Player mPlayer;
	ProgressDialog mLoseFileProgressDialog;

	// 设置字体保存
	public IonSettingSaveListener mIonSettingSaveListener = new IonSettingSaveListener() {
		@Override
		public void onSettingSave() {
			reSetting();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		findViews();
		showPlayUI();
		setListeners();
		initPhoneStateListener();
		getIntentData();
		setArticleTitle();
		InitFragment init = new InitFragment();
		init.execute();
	}

	/**
	 * Set only when the activity is paused while audio plays; playNext reads it to stop at the
	 * complete panel instead of loading the next topic in the background.
	 */
	boolean isAppOnPause = false;

	@Override
	protected void onPause() {
		super.onPause();
		if (mPlayer != null&&mIsPlaying) {

			isAppOnPause = true;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (isAppOnPause) {
			isAppOnPause = false;

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isAppOnPause) {
			isAppOnPause = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPlayer != null) {
			mPlayer.stopmusic();

		}
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);

	}

	/**
	 * 监听通话状态，来电时暂停播放，挂断后继续
	 */
	private void initPhoneStateListener() {
		phoneListener = new Mp3ListenPhoneStateListener();
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(
				Context.TELEPHONY_SERVICE);
		// LISTEN_CALL_STATE makes the system deliver onCallStateChanged for ringing, off-hook and
		// idle transitions.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	private class Mp3ListenPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			if (null == mPlayer) {
				return;
			}

			try {
				// The MediaPlayer is read on each call because mPlayer is replaced whenever
				// another audio page or topic is loaded.
				MediaPlayer mediaPlayer = mPlayer.mediaplayer;
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					// Resumes only if this listener paused playback; a call that arrives while the
					// user has already paused leaves the player paused.
					if (mIsCalling && mediaPlayer != null
							&& mediaPlayer.getCurrentPosition() != -1) {
						mIsCalling = false;
						mPlayer.play();
					}
					break;
				// Ringing and off-hook are handled alike: either one pauses playback that is
				// running and records that a call caused it.
				case TelephonyManager.CALL_STATE_OFFHOOK:
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mIsCalling = true;
						mPlayer.pause();
					}
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mIsCalling = true;
						mPlayer.pause();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void findViews() {
		mContentPlayerRelativeLayout = (RelativeLayout) findViewById(
				R.id.contentPlayerRelativeLayout);
		mContentPlayerCompleteRl = (RelativeLayout) findViewById(
				R.id.contentPlayerCompleteRl);
		mContentPlayerNormalRl = (RelativeLayout) findViewById(
				R.id.contentPlayerNormalRl);
		mCancelButton = (Button) findViewById(R.id.buttonCancel);
		mNextButton = (Button) findViewById(R.id.buttonNext);
		mBackButton = (Button) findViewById(R.id.buttonBack);
		mTvTopicListTitle = (TextView) findViewById(R.id.tvTopicListTitle);

		mBtnSetting = (Button) findViewById(R.id.btnContentFontSetting);
		mBtnContentBack = (ImageButton) findViewById(R.id.btnContentBack);
		mFragmentTitleLy = (LinearLayout) findViewById(R.id.fragmentTitleLy);
		mBtnPlay = (ImageButton) findViewById(R.id.imageButtonPlay);
		mSeekBar = (SeekBar) findViewById(R.id.seekBarPlay);
		mCurrentTimeTv = (TextView) findViewById(R.id.tvPlayCurrentTime);
		mTotalTimeTv = (TextView) findViewById(R.id.tvPlayTotalTime);
		mPlayTag = (TextView) findViewById(R.id.tvPlayTag);
	}

	private void setListeners() {
		SettingActivity.setmIonSettingSaveListener(mIonSettingSaveListener);
		mBtnContentBack.setOnClickListener(this);
		mBtnSetting.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		mNextButton.setOnClickListener(this);
		mBackButton.setOnClickListener(this);
		mBtnPlay.setOnClickListener(this);
		// Tapping the bar resets the lyric index to the first line.
		mSeekBar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				index = 0;
			}
		});

		mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// Target playback position in milliseconds, converted from bar units on every change
			// and applied only when the thumb is released, so dragging does not seek on each step.
			int progress;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mPlayer.mediaplayer.seekTo(progress);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (mPlayer == null || mPlayer.mediaplayer == null) {
					return;
				}
				// Converts bar units to milliseconds; with max 100, duration 200000 ms and
				// progress 25, the target is 25 * 200000 / 100 = 50000 ms. fromUser is ignored, so
				// progress updates made by the player also refresh this value.
				this.progress = progress * mPlayer.mediaplayer.getDuration() / seekBar.getMax();
			}
		});
	}

	private void showPlayUI() {
		mContentPlayerNormalRl.setVisibility(View.VISIBLE);
		mContentPlayerCompleteRl.setVisibility(View.GONE);
	}

	/**
	 * Requires the launching intent to carry extras; the starting topic number is published to the
	 * shared ConstantData.position that next, back and auto-advance all modify.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		mBookId = intent.getExtras().getInt("bookId");
		mTopicId = intent.getExtras().getInt("topicId");
		mTopicFirstId = intent.getExtras().getInt("firstTopicId");
		mTopicSize = intent.getExtras().getInt("topicSize");
		ConstantData.position = mTopicId;
	}

	private void setArticleTitle() {
		DbOpenHelper dbOpenHelper = new DbOpenHelper(getApplicationContext());
		// For example, with first id 40 and position 3, the title is read for topic id 42.
		String title = dbOpenHelper.getTopicName(mTopicFirstId + ConstantData.position - 1,
				getApplicationContext());
		mTvTopicListTitle.setText(title);
	}

	/**
	 * Builds one title label and one page per XmlFragment stored for the current book and topic,
	 * then restores the selected page and starts audio if a load requested it. Runs after
	 * InitFragment has loaded mArticle and again from reSetting.
	 */
	public void initFragmentViewPager() {
		mPager = (ViewPager) findViewById(R.id.vContentPager);
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		DbOpenHelper dbOpenHelper = new DbOpenHelper(getApplicationContext());
		List<XmlFragment> fragments = dbOpenHelper.getFragments(mBookId, ConstantData.position,
				getApplicationContext());
		int pages = fragments.size();

		tvFragmentTitle = new TextView[pages];
		mFragmentTitleLy.setOrientation(LinearLayout.HORIZONTAL);
		// Clearing the title bar first keeps a rebuild from appending a second row of titles.
		mFragmentTitleLy.removeAllViews();
		FragmentManager fm = getSupportFragmentManager();
		for (int i = 0; i < pages; i++) {
			XmlFragment xmlFragment = fragments.get(i);
			String fragmentType = xmlFragment.getFragmentType();
			tvTitle = new TextView(this);
			// Titles split the screen width evenly; a width of 1080 with 4 pages gives 270 each.
			tvTitle.setWidth(RuntimeData.getInstance().getWidth() / pages);
			tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			tvTitle.setTextColor(Color.WHITE);
			tvTitle.setTextSize(12);
			// The view id equals the page index, which setFragmentTitleBgAndColor compares with
			// mCurrentFragment to underline the selected title.
			tvTitle.setId(i);
			addFragmentTitle(xmlFragment, i);
			// The type string maps to addFragment's codes: text 1, html 3, bilingual 2, lyrics 6,
			// exam 4, file 5; any other type is shown as text.
			if (fragmentType.equals(ConstantData.FRAGMENT_TYPE_TEXT)) {
				addFragment(fragmentsList, xmlFragment, 1, i);
			} else if (fragmentType.equals(ConstantData.FRAGMENT_TYPE_HTML)) {
				addFragment(fragmentsList, xmlFragment, 3, i);

			} else if (fragmentType.equals(ConstantData.FRAGMENT_TYPE_BILINGUAL)) {
				addFragment(fragmentsList, xmlFragment, 2, i);

			} else if (fragmentType.equals(ConstantData.FRAGMENT_TYPE_LRC)) {
				addFragment(fragmentsList, xmlFragment, 6, i);

			} else if (fragmentType.equals(ConstantData.FRAGMENT_TYPE_EXAM)) {
				addFragment(fragmentsList, xmlFragment, 4, i);

			} else if (fragmentType.equals(ConstantData.FRAGMENT_TYPE_FILE)) {
				addFragment(fragmentsList, xmlFragment, 5, i);
			} else {
				addFragment(fragmentsList, xmlFragment, 1, i);
			}
		}

		// A null adapter means a fresh build. alertArticle and reSetting set it to null for this
		// purpose. Otherwise the old adapter is reused. Either way the title is reread for the
		// new position.
		if (mPagerAdapter == null) {
			mPagerAdapter = new ContentFragmentPagerAdapter(fm, fragmentsList);
		} else {
			mPagerAdapter.setFragmentsList(fm, fragmentsList);
		}
		setArticleTitle();
		mPager.setAdapter(mPagerAdapter);
		// 在setAdapter之后
		mPagerAdapter.notifyDataSetChanged();
		// mCurrentFragment may have been moved to the first audio page by setData during
		// initPlayer, so the pager opens on that page.
		mPager.setCurrentItem(mCurrentFragment);
		// A limit equal to the page count keeps every page attached while swiping, so no page's
		// state is rebuilt.
		mPager.setOffscreenPageLimit(pages);
		setFragmentTitleBgAndColor();

		for (int k = 0; k < tvFragmentTitle.length; k++) {
			// page is a per-iteration copy of k for the click listener to capture.
			int page = k;
			tvFragmentTitle[k].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// setPlayUI runs before mCurrentFragment changes because it saves the outgoing
					// page's clock and bar position under the old index.
					setPlayUI(page);
					mCurrentFragment = page;
					mPager.setCurrentItem(mCurrentFragment);
				}
			});

		}
		mPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int currentFragment) {
				setPlayUI(currentFragment);
				mCurrentFragment = currentFragment;
				setFragmentTitleBgAndColor();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// After a topic change, resetMp3Player loads the first audio page of the new article and
		// playback starts; the flag is cleared so a later rebuild from settings does not autoplay.
		if (mIsAutoPlay) {
			resetMp3Player();
			// 自动播放
			if (!mIsPlaying && mPlayer != null) {
				mPlayer.play();
				mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.pause, R.drawable.pause2));
				mIsPlaying = true;
			}
			mIsAutoPlay = false;
		}
	}

	/**
	 * Saves the clock and bar position of the page being left, then, if the target page has audio
	 * that is not already loaded, swaps in a new Player parked at that page's saved spot. Pages
	 * without audio leave the current player loaded.
	 */
	private void setPlayUI(int currentFragment) {
		if (mContentPlayerNormalRl.getVisibility() == View.VISIBLE) {
			// Times exist only when initPlayer found audio in the topic; without them there is
			// nothing to save or load.
			if (mCurrentTimes == null) {
				return;
			}
			mCurrentTimes[mCurrentFragment] = mCurrentTimeTv.getText().toString();
			mSeekPositions[mCurrentFragment] = mSeekBar.getProgress();
		}

		if (mMp3Urls[currentFragment] != null) {
			if (mPlayer != null && mPlayFlagFragment != currentFragment) {

				mPlayer.stopmusic();
				mIsPlaying = false;
				mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.play, R.drawable.play2));
				mPlayer = null;
				mPlayer = new Player(mSeekBar);
				mPlayer.setContentActivity(getContentActivity());
				mPlayer.setMp3url(mMp3Urls[currentFragment]);
				mPlayFlagFragment = currentFragment;
				mSeekBar.setProgress(mSeekPositions[currentFragment]);
				mPlayer.setTotalTime();
				mCurrentTimeTv.setText(mCurrentTimes[currentFragment]);
				// Same bar-to-milliseconds conversion as the seek listener: saved progress 40 of
				// max 100 on a 90000 ms track gives 36000 ms.
				int progress = mSeekPositions[currentFragment]
						* mPlayer.mediaplayer.getDuration() / mSeekBar.getMax();
				// The track is started, moved to the saved position and paused right away, leaving
				// it paused there with the play icon shown until the user presses play.
				mPlayer.play();
				mPlayer.mediaplayer.seekTo(progress);
				mPlayer.pause();
				mIsPlaying = false;
				mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.play, R.drawable.play2));

				Log.e("mSeekPositions", "" + mSeekPositions[currentFragment]);
			}
			// Remembers the last page that had audio; showPlayNextButtons falls back to it when
			// the current page has none.
			mPreFragment = currentFragment;
		}
	}

	/**
	 * Used when the play mode moves to another audio page in the same topic; unlike the path in
	 * initFragmentViewPager it loads the audio of mCurrentFragment rather than the first audio
	 * page.
	 */
	private void autoPlay() {
		if (mIsAutoPlay) {
			setMp3Player();
			// 自动播放
			if (!mIsPlaying && mPlayer != null) {
				mPlayer.play();
				mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.pause, R.drawable.pause2));
				mIsPlaying = true;
			}
			mIsAutoPlay = false;
		}
	}

	private void setMp3Player() {
		mContentPlayerCompleteRl.setVisibility(View.GONE);
		mContentPlayerRelativeLayout.setVisibility(View.VISIBLE);
		mContentPlayerNormalRl.setVisibility(View.VISIBLE);
		setMp3Data();
	}

	/**
	 * Replaces the player with one for the current page's URL and resets every page's saved clock
	 * and bar position through initControl.
	 */
	private void setMp3Data() {
		if (mPlayer != null) {
			mPlayer.stopmusic();
			mIsPlaying = false;
			mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
					R.drawable.play, R.drawable.play2));
		}
		mPlayer = null;
		mPlayer = new Player(mSeekBar);
		mPlayer.setContentActivity(getContentActivity());
		mPlayer.setMp3url(mMp3Urls[mCurrentFragment]);
		mPlayer.mediaplayer.seekTo(mSeekPositions[mCurrentFragment]);
		mSeekBar.setProgress(0);
		mPlayer.setTotalTime();
		initControl();
		mCurrentTimeTv.setText("00:00");
	}

	/**
	 * Creates the page for one XmlFragment by type code and appends it to the list, so list order
	 * matches the title order.
	 */
	private void addFragment(ArrayList<Fragment> fragmentsList, XmlFragment xmlFragment,
			int fragmentTypeIndex, int whichFragment) {
		switch (fragmentTypeIndex) {
		case 1:
			TextFragment textFragment = new TextFragment();
			textFragment.setArguments(getBundle(xmlFragment, whichFragment));
			fragmentsList.add(textFragment);
			break;
		case 2:
			BilingualFragment bilingualFragment = new BilingualFragment();
			bilingualFragment.setArguments(getBundle(xmlFragment, whichFragment));
			fragmentsList.add(bilingualFragment);
			break;
		case 3:
			HtmlFragment htmlFragment = new HtmlFragment();
			htmlFragment.setArguments(getBundle(xmlFragment, whichFragment));
			fragmentsList.add(htmlFragment);
			break;
		case 4:
			ExamFragment examFragment = new ExamFragment();
			examFragment.setArguments(getBundle(xmlFragment, whichFragment));
			fragmentsList.add(examFragment);
			break;
		case 5:
			FileFragment fileFragment = new FileFragment();
			fileFragment.setArguments(getBundle(xmlFragment, whichFragment));
			fragmentsList.add(fileFragment);
			break;
		case 6:
			// 歌词页只创建一次，后续复用
			if (lrcFragment == null) {
				LrcFragment newLrcFragment = new LrcFragment();
				newLrcFragment.setArguments(getBundle(xmlFragment, whichFragment));
				lrcFragment = newLrcFragment;
			}
			fragmentsList.add(lrcFragment);
			break;
		}
	}

	/**
	 * The page reads its data from this bundle; mArticle must already be loaded, which holds
	 * because pages are built only after InitFragment's background step.
	 */
	private Bundle getBundle(XmlFragment xmlFragment, int whichFragment) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("xmlFragment", xmlFragment);
		bundle.putSerializable("article", mArticle);
		bundle.putInt("whichFragment", whichFragment);
		return bundle;
	}

	/**
	 * Like setMp3Player, but setData chooses the first page with audio instead of the current
	 * page.
	 */
	private void resetMp3Player() {
		mContentPlayerCompleteRl.setVisibility(View.GONE);
		mContentPlayerRelativeLayout.setVisibility(View.VISIBLE);
		mContentPlayerNormalRl.setVisibility(View.VISIBLE);
		setData();
	}

	/**
	 * Expects tvTitle to be the label just built by the caller; it is stored at index i and
	 * appended, so titles appear in page order.
	 */
	private void addFragmentTitle(XmlFragment xmlFragment, int i) {
		tvTitle.setId(i);
		tvFragmentTitle[i] = tvTitle;
		tvTitle.setText(xmlFragment.getFragmentTitle());
		mFragmentTitleLy.addView(tvTitle);
	}

	/**
	 * Every title keeps black text; only the one whose id matches mCurrentFragment gets the
	 * underline background.
	 */
	private void setFragmentTitleBgAndColor() {
		for (int j = 0; j < tvFragmentTitle.length; j++) {
			if (tvFragmentTitle[j].getId() == mCurrentFragment) {
				tvFragmentTitle[j]
						.setBackgroundResource(R.drawable.cf_background_blue_under_line);
				tvFragmentTitle[j].setTextColor(Color.BLACK);
			} else {
				tvFragmentTitle[j].setBackgroundColor(Color.TRANSPARENT);
				tvFragmentTitle[j].setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * Runs only when ConstantData.audioNum is nonzero; the per-page arrays are sized by the
	 * article's text count, one slot per page.
	 */
	private void initPlayer() {
		if (ConstantData.audioNum != 0) {
			mContentPlayerRelativeLayout.setVisibility(View.VISIBLE);
			mFragmentsNum = mArticle.getTexts().length;
			mCurrentTimes = new String[mFragmentsNum];
			mSeekPositions = new int[mFragmentsNum];
			mTotalTimes = new String[mFragmentsNum];
			setData();
		}
	}

	/**
	 * Requires initPlayer to have created the arrays; every page goes back to "00:00" and position
	 * 0.
	 */
	private void initControl() {
		for (int i = 0; i < mCurrentTimes.length; i++) {
			mCurrentTimes[i] = "00:00";
			mTotalTimes[i] = "00:00";
			mSeekPositions[i] = 0;
		}
	}

	/**
	 * Chooses the first non-empty audio URL. For URLs [null, "", "a.mp3", "b.mp3"], page 2 is
	 * chosen and mCurrentFragment, mPlayFlagFragment and mPreFragment all become 2. With no URL,
	 * the page stays 0 and the player gets a null URL.
	 */
	private void setData() {
		mCurrentFragment = 0;
		mMp3Urls = mArticle.getMp3urls();
		String mp3Url = null;
		int mp3UrlLength = mMp3Urls.length;
		for (int i = 0; i < mp3UrlLength; i++) {
			String temp = mArticle.getMp3urls()[i];
			// Once a URL is found, later entries are skipped, so the first match is kept.
			if (TextUtils.isEmpty(temp) || mp3Url != null) {
				continue;
			}
			mp3Url = temp;
			mPlayFlagFragment = i;
			mCurrentFragment = i;
			mPreFragment = mCurrentFragment;
		}
		if (mPlayer != null) {
			mPlayer.stopmusic();
			mIsPlaying = false;
			mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
					R.drawable.play, R.drawable.play2));
		}
		mPlayer = null;
		mPlayer = new Player(mSeekBar);
		mPlayer.setContentActivity(getContentActivity());
		mPlayer.setMp3url(mp3Url);

		mPlayer.mediaplayer.seekTo(mSeekPositions[mCurrentFragment]);
		mSeekBar.setProgress(0);
		mPlayer.setTotalTime();
		initControl();
		mCurrentTimeTv.setText("00:00");
	}

	// 歌词钟点击后跳到某一时间点
	public void onLrcClicked(int position) {
		if (mIsPlaying) {
			index = position;
			mPlayer.mediaplayer.seekTo(mArticle.lrclists.get(position).getTimePoint() - 300);
		}
	}

	/** 设置歌词显示的当前时间 **/
	public void setCurtime(int position) {

		// Minutes are zero-padded to two digits. For example, 65000 ms shows as "01:05".
		String min = (position / 60000 < 10 ? "0" : "") + position / 60000;
		StringBuilder sec = new StringBuilder("");

		// Seconds are the remainder after whole minutes, zero-padded: 65000 ms gives 65 % 60 = 5,
		// shown as "05".
		if (position / 1000 % 60 < 10) {
			sec.append("0" + position / 1000 % 60);
		} else {
			sec.append(position / 1000 % 60);
		}
		mCurrentTimeTv.setText(min + ":" + sec);
		mCurrentTimeTv.invalidate();
	}

	/**
	 * Updates the clock from a position in milliseconds, then highlights the lyric line in effect
	 * at that time; nothing is highlighted without an article, lyric page or lyric list.
	 */
	public void setPromptMessage(int position) {
		setCurtime(position);
		if (mArticle == null) {
			return;
		}
		if (lrcFragment == null) {
			return;
		}
		if (mArticle.lrclists == null) {
			return;
		}
		int lyricSize = mArticle.lrclists.size();
		// The current line is the one before the first time point greater than the position. With
		// time points [0, 5000, 9000] and position 6000, i becomes 2 and index 1. Before the first
		// time point, index is -1 and nothing changes.
		for (int i = 0; i < lyricSize; i++) {
			if (position < mArticle.lrclists.get(i).getTimePoint()) {
				if (i == 0 || position >= mArticle.lrclists.get(i - 1).getTimePoint()) {
					index = i - 1;
					if (index == -1) {
						return;
					}
					// Lines after the third use mode 1 and the first three use mode 2; mode 3 is
					// kept for the last line once its time has passed.
					if (index > 2) {
						lrcFragment.setchanges(index, 1);
					} else {
						lrcFragment.setchanges(index, 2);
					}
					break;
				}
			} else {
				// 判断是否为最后一行歌词
				if (i == mArticle.lrclists.size() - 1
						&& position > mArticle.lrclists.get(i).getTimePoint()) {
					index = i;
					lrcFragment.setchanges(index, 3);
					break;
				}
			}
		}
	}

	private ContentActivity getContentActivity() {
		return this;
	}

	/**
	 * Public so code holding this activity, such as the Player given it by setContentActivity, can
	 * show the track length.
	 */
	public void setTotalTime(String s) {
		mTotalTimeTv.setText(s);
		mTotalTimeTv.invalidate();
	}

	/**
	 * Above API GINGERBREAD_MR1 the adapter is dropped so pages are rebuilt from scratch with the
	 * new settings; on older versions the existing adapter gets the new page list.
	 */
	public void reSetting() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			mPagerAdapter = null;
		}
		initFragmentViewPager();
	}

	/**
	 * End-of-track handler. If the user has swiped to a page without audio, counting resumes from
	 * the last audio page. Mode 0 shows the complete panel, 1 plays on in order, 2 loops, and any
	 * other value does nothing.
	 */
	public void showPlayNextButtons() {
		if (mMp3Urls[mCurrentFragment] == null) {
			mCurrentFragment = mPreFragment;
		}
		switch (UserPreference.VALUE_SETTING_PLAY_MODE) {
		case 0:
			mContentPlayerNormalRl.setVisibility(View.GONE);
			mContentPlayerCompleteRl.setVisibility(View.VISIBLE);
			mIsPlaying = false;
			break;
		case 1:
			orderPlay();
			break;
		case 2:
			singleLessonLoop();
			break;
		default:
			break;
		}
	}

	/**
	 * With one audio track or none it goes to the next topic. Otherwise it advances to the next
	 * page with audio, skipping null URLs by recursion; for URLs [a, null, c] from page 0 it skips
	 * page 1 and plays c, and past the last page it moves to the next topic.
	 */
	private void orderPlay() {
		if (ConstantData.audioNum <= 1) {
			playNext();
			return;
		}
		int mp3UrlLength = mMp3Urls.length;
		if (++mCurrentFragment < mp3UrlLength) {
			if (mMp3Urls[mCurrentFragment] != null) {
				mPager.setCurrentItem(mCurrentFragment);
				mIsAutoPlay = true;
				autoPlay();
			} else {
				orderPlay();
			}
		} else {
			playNext();
		}
	}

	/**
	 * In the background it stops at the complete panel and resyncs mCurrentFragment with the
	 * visible page. Otherwise it advances the topic, wrapping from mTopicSize back to 1, and
	 * reloads.
	 */
	private void playNext() {

		if (isAppOnPause) {
			mContentPlayerNormalRl.setVisibility(View.GONE);
			mContentPlayerCompleteRl.setVisibility(View.VISIBLE);
			mIsPlaying = false;
			mCurrentFragment = mPager.getCurrentItem();
		} else {
			ConstantData.position++;
			if (ConstantData.position > mTopicSize) {
				ConstantData.position = 1;
			}
			alertArticle();
		}
	}

	/**
	 * A topic with one track restarts it from 0. With several, it walks to the next audio page
	 * like orderPlay but wraps to the first page instead of changing topic.
	 */
	private void singleLessonLoop() {
		if (ConstantData.audioNum <= 1) {
			if (mPlayer != null) {
				mPlayer.pause();
				mIsPlaying = false;
				mPlayer.mediaplayer.seekTo(0);
				mSeekBar.setProgress(0);
				mIsPlaying = true;
				mPlayer.play();
				mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.pause, R.drawable.pause2));
			}
			return;
		}
		int mp3UrlLength = mMp3Urls.length;
		if (++mCurrentFragment < mp3UrlLength) {
			if (mMp3Urls[mCurrentFragment] != null) {
				mPager.setCurrentItem(mCurrentFragment);
				mIsAutoPlay = true;
				autoPlay();
			} else {
				singleLessonLoop();
			}
		} else {
			// Set to -1 so the recursive call's pre-increment lands on page 0.
			mCurrentFragment = -1;
			singleLessonLoop();
		}
	}

	/**
	 * A null adapter forces a fresh page build, and the autoplay flag starts the new topic's first
	 * audio once it is built.
	 */
	private void alertArticle() {
		mPagerAdapter = null;
		mIsAutoPlay = true;
		InitFragment initFragment = new InitFragment();
		initFragment.execute();
	}

	/**
	 * Loads the Article for the current topic in the background behind a progress dialog, then on
	 * the main thread either builds the player and pages or, if the topic is reported incomplete,
	 * shows a toast and closes. The result value is always null.
	 */
	public class InitFragment extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(ContentActivity.this);
			mProgressDialog.setMessage("课文加载中，请稍候…");
			mProgressDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				// mArticle is written on the worker thread and read in onPostExecute, which
				// AsyncTask runs after doInBackground completes. The loaded article is also
				// published to ConstantData.currentArticle. If loading throws, the error is
				// printed and mArticle keeps its previous value.
				mArticle = new Article(ContentActivity.this.getApplicationContext(), mBookId,
						ConstantData.position);
				ConstantData.currentArticle = mArticle;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (ConstantData.IS_TOPIC_INTACT) {
				initPlayer();
				initFragmentViewPager();
				mProgressDialog.dismiss();

			} else {
				mProgressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "对不起，本课文件残缺,请删除书本后重新下载", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	/**
	 * Back stops audio and closes; the setting button opens SettingActivity, whose save triggers
	 * mIonSettingSaveListener; the play button toggles; cancel restarts the current track from 0;
	 * next and back change topic with wraparound.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnContentBack:
			if (mPlayer != null) {
				mPlayer.stopmusic();
			}
			mPlayer = null;
			finish();
			break;
		case R.id.btnContentFontSetting:
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.imageButtonPlay:
			// The icon and action follow mIsPlaying before the toggle, so the button shows play
			// while paused and pause while playing.
			if (mIsPlaying) {
				v.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.play, R.drawable.play2));
				mPlayer.pause();
				mIsPlaying = false;
			} else {
				v.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
						R.drawable.pause, R.drawable.pause2));
				mPlayer.play();
				mIsPlaying = true;
			}
			break;
		case R.id.buttonCancel:
			mContentPlayerNormalRl.setVisibility(View.VISIBLE);
			mContentPlayerCompleteRl.setVisibility(View.GONE);
			if (mPlayer != null) {
				mPlayer.mediaplayer.seekTo(0);
				mSeekBar.setProgress(0);
				mCurrentTimeTv.setText("00:00");
				if (!mIsPlaying) {
					mPlayer.play();
					mIsPlaying = true;
					mBtnPlay.setBackgroundDrawable(ButtonSelector.getDrawable(getApplicationContext(),
							R.drawable.pause, R.drawable.pause2));
				}
			}
			break;
		case R.id.buttonNext:
			ConstantData.position++;
			if (ConstantData.position > mTopicSize) {
				ConstantData.position = 1;
			}
			alertArticle();
			break;
		case R.id.buttonBack:
			// Going back from topic 1 wraps to the last topic, mTopicSize.
			ConstantData.position--;
			if (ConstantData.position < 1) {
				ConstantData.position = mTopicSize;
			}
			alertArticle();
			break;
		}
	}
}
