/*
 * Wraps one MediaPlayer for a lesson's audio and reports progress to ContentActivity. play starts
 * the player and a main-thread loop that sets the seek bar and tells the screen the position every
 * 100 ms. The loop ends by itself once playback stops. setContentActivity must be called before
 * playing, since both the loop and the completion callback use it.
 */
package com.quavivik.contentframe.util;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import com.quavivik.common.util.LogUtils;
import com.quavivik.contentframe.ui.ContentActivity;

import java.io.IOException;
import java.util.Locale;

/**
 * 播放类: plays one mp3. While it plays it moves the seek bar and tells the screen the time; at the
 * end it asks the screen what comes next.
 */
public class Player {
	private static final String TAG = "Player";
	private static final int UPDATE_INTERVAL = 100;

	/**
	 * After stopmusic the player is released and must not be used again; a new Player is needed.
	 */
	public MediaPlayer mediaplayer;
	private final SeekBar mSeekBar;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ContentActivity mContentActivity;

	private final Runnable mProgressUpdater = new Runnable() {
		@Override
		public void run() {
			// This stops the loop when playback is paused or finished; play posts the loop again.
			if (!mediaplayer.isPlaying()) {
				return;
			}
			int position = mediaplayer.getCurrentPosition();
			// Scales the position to the seek bar range. For example, 30000 of 120000 ms on a max
			// of 100 gives 25. Multiplying before dividing keeps integer precision.
			mSeekBar.setProgress(position * mSeekBar.getMax() / mediaplayer.getDuration());
			mContentActivity.setPromptMessage(position);
			mHandler.postDelayed(this, UPDATE_INTERVAL);
		}
	};

	public Player(SeekBar seekBar) {
		mSeekBar = seekBar;
		mediaplayer = new MediaPlayer();
		mediaplayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mContentActivity.showPlayNextButtons();
			}
		});
	}

	public void setContentActivity(ContentActivity contentActivity) {
		mContentActivity = contentActivity;
	}

	/**
	 * Prepares the mp3; a null url leaves nothing to play.
	 */
	public void setMp3url(String mp3url) {
		if (mp3url == null) {
			return;
		}
		try {
			mediaplayer.setDataSource(mp3url);
			// prepare is synchronous, so getDuration is valid right after it.
			mediaplayer.prepare();
		} catch (IOException e) {
			LogUtils.d(TAG, "cannot play " + mp3url + ": " + e);
		}
	}

	public void setTotalTime() {
		mContentActivity.setTotalTime(formatTime(mediaplayer.getDuration()));
	}

	public void play() {
		mediaplayer.start();
		// Removing any pending update first keeps a second play call from starting two loops.
		mHandler.removeCallbacks(mProgressUpdater);
		mHandler.post(mProgressUpdater);
	}

	public void pause() {
		mediaplayer.pause();
	}

	public void stopmusic() {
		mHandler.removeCallbacks(mProgressUpdater);
		mediaplayer.stop();
		mediaplayer.release();
	}

	/**
	 * mm:ss, for example 65000 ms gives "01:05".
	 */
	public static String formatTime(int milliseconds) {
		// Minutes do not wrap at 60, so 3725000 ms gives "62:05".
		return String.format(Locale.US, "%02d:%02d", milliseconds / 60000, milliseconds / 1000 % 60);
	}
}
