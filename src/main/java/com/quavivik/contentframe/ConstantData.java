/*
 * Static state shared across the lesson screens. Article writes audioNum and IS_TOPIC_INTACT while
 * it loads. The fragment type strings must match the type column of the fragment table.
 */
package com.quavivik.contentframe;

import com.quavivik.contentframe.module.Article;

/**
 * 全局数据: the lesson being shown and the names set at start.
 */
public class ConstantData {
	/** The lesson's 1-based position in its book. */
	public static int position;
	/** How many pages of the loaded lesson have audio. */
	public static int audioNum;
	/**
	 * The lesson shown now; LrcFragment reads its lyric lines each time it builds its view.
	 */
	public static Article currentArticle;
	/** False until a lesson loads with all its files. */
	public static boolean IS_TOPIC_INTACT = false;

	public static final String FRAGMENT_TYPE_TEXT = "text";
	public static final String FRAGMENT_TYPE_HTML = "html";
	public static final String FRAGMENT_TYPE_BILINGUAL = "bilingual";
	public static final String FRAGMENT_TYPE_LRC = "lrc";
	public static final String FRAGMENT_TYPE_EXAM = "exam";
	public static final String FRAGMENT_TYPE_FILE = "file";

	public static String OLD_RESOURCE_PATH_NAME;
	public static String DOWNLOAD_AUTHORITY;
}
