/*
 * Opens content.db and reads lessons from it. getTopicName looks up a lesson's name by id, and
 * getFragments lists a lesson's pages as XmlFragments in fragment_order. Each query closes its
 * cursor and then the helper itself. Every call therefore reopens the database, and one helper can
 * be reused for later queries.
 */
package com.quavivik.contentframe.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavivik.contentframe.module.XmlFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The books' lessons: topic holds each lesson's name by id; fragment holds each lesson's pages,
 * by book and 1-based lesson position, in page order, with the files in the lesson's folder.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "content.db";
	private static final int DB_VERSION = 1;

	public DbOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE topic (id INTEGER PRIMARY KEY, name TEXT)");
		// topic_position is the lesson's 1-based position within its book, not a topic id; the
		// fragment table has no key or index.
		db.execSQL("CREATE TABLE fragment (book_id INTEGER, topic_position INTEGER, fragment_order INTEGER,"
				+ " type TEXT, title TEXT, file TEXT, mp3 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns null when no lesson has this id.
	 */
	public String getTopicName(int topicId, Context context) {
		// The id is bound as a string, and SQLite converts it by the INTEGER column's affinity
		// when comparing.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM topic WHERE id = ?",
				new String[] { String.valueOf(topicId) });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
			close();
		}
	}

	public List<XmlFragment> getFragments(int bookId, int position, Context context) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT type, title, file, mp3 FROM fragment"
				+ " WHERE book_id = ? AND topic_position = ? ORDER BY fragment_order",
				new String[] { String.valueOf(bookId), String.valueOf(position) });
		// An unknown book or position gives an empty list, never null.
		List<XmlFragment> fragments = new ArrayList<XmlFragment>();
		try {
			while (cursor.moveToNext()) {
				// Columns follow the SELECT order: type, title, file, mp3. The mp3 is null where
				// the row has none.
				fragments.add(new XmlFragment(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3)));
			}
		} finally {
			cursor.close();
			close();
		}
		return fragments;
	}
}
