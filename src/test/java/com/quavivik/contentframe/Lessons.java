/*
 * A test fixture that writes lessons where the lesson screen finds them. Each lesson gets a topic
 * row and one fragment row per page in the app's database, each page's file and a placeholder mp3
 * in the book's cache folder, and an mp3 length registered with the shadow media player. open
 * starts ContentActivity with the extras it reads and lets its loading finish. idle drains the
 * main looper.
 */
package com.quavivik.contentframe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.quavivik.contentframe.db.DbOpenHelper;
import com.quavivik.contentframe.provider.EnvironmentProvider;
import com.quavivik.contentframe.ui.ContentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Does what the topic list and the device do for the lesson screen: puts lessons into the app's
 * database and lesson folder, tells the media player each mp3's length, and opens a lesson.
 */
public class Lessons {
	public static final int BOOK_ID = 7;
	public static final int FIRST_TOPIC_ID = 40;
	/**
	 * Four timed lines follow the title tag, starting at 1, 4, 7.5 and 10 s; the tests count these
	 * as rows 0 to 3.
	 */
	public static final String LYRICS = "[ti:인사]\n[00:01.00]안녕하세요.\n[00:04.00]처음 뵙겠습니다.\n"
			+ "[00:07.50]만나서 반갑습니다.\n[00:10.00]안녕히 가세요.\n";

	/**
	 * Adds lesson `position`; each page is {type, title, file, text or null (the file is missing),
	 * mp3 or null}. Each mp3 lasts mp3Length ms.
	 */
	public static void add(int position, String name, int mp3Length, String[]... pages) throws IOException {
		SQLiteDatabase db = new DbOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues topic = new ContentValues();
		// Topic ids run on from FIRST_TOPIC_ID, so lesson 1 is 40 and lesson 3 is 42, matching the
		// firstTopicId extra that open sends.
		topic.put("id", FIRST_TOPIC_ID + position - 1);
		topic.put("name", name);
		db.insert("topic", null, topic);
		// Files go under the cache path, in folder 7/position.
		File folder = new File(EnvironmentProvider.getCachePath(), BOOK_ID + "/" + position);
		folder.mkdirs();
		for (int i = 0; i < pages.length; i++) {
			ContentValues page = new ContentValues();
			page.put("book_id", BOOK_ID);
			page.put("topic_position", position);
			// Pages keep the order they were passed in.
			page.put("fragment_order", i);
			page.put("type", pages[i][0]);
			page.put("title", pages[i][1]);
			page.put("file", pages[i][2]);
			page.put("mp3", pages[i][4]);
			db.insert("fragment", null, page);
			// A null text writes no file, which leaves the page's file missing.
			write(new File(folder, pages[i][2]), pages[i][3]);
			if (pages[i][4] != null) {
				File mp3 = new File(folder, pages[i][4]);
				// The mp3 only needs to exist. Its length comes from the MediaInfo registered for
				// its path, with a preparation delay of 0.
				write(mp3, "ID3");
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()),
						new ShadowMediaPlayer.MediaInfo(mp3Length, 0));
			}
		}
		db.close();
	}

	private static void write(File file, String text) throws IOException {
		// Skipping the write is how a page's file is made absent.
		if (text != null) {
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			out.close();
		}
	}

	/** The sample lesson: lyrics with an mp3 of 12 s, a text and an HTML page. */
	public static void addSample(int position) throws IOException {
		// The name carries the position, which tests match against the screen title.
		add(position, "第" + position + "课 问候", 12000,
				new String[] { "lrc", "课文", "text.lrc", LYRICS, "text.mp3" },
				new String[] { "text", "生词", "words.txt", "안녕하세요 你好\n처음 初次\n반갑다 高兴", null },
				new String[] { "html", "语法", "grammar.html", "<h3>-습니다</h3><p>正式的陈述句词尾。</p>", null });
	}

	/** Opens lesson `position` of a book of topicSize lessons and waits until it has loaded. */
	public static ActivityController<ContentActivity> open(int position, int topicSize) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
				.putExtra("bookId", BOOK_ID).putExtra("topicId", position)
				.putExtra("firstTopicId", FIRST_TOPIC_ID).putExtra("topicSize", topicSize);
		// AsyncTask background work runs at once on the calling thread, so the lesson loads during
		// setup. The idle that follows delivers what that work posted to the main thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent);
		// setup takes the activity through create, start and resume until it is visible.
		controller.setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
