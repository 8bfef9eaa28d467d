/*
 * Loads a lesson for the content screen. It asks DbOpenHelper for the pages, reads each page's
 * file as UTF-8 text and records each page's mp3 path. It also parses the lrc page into timed
 * LrcLines. The audio page count and the intact flag go to ConstantData, so construct an Article
 * before reading those.
 */
package com.quavivik.contentframe.module;

import android.content.Context;
import android.text.TextUtils;

import com.quavivik.contentframe.ConstantData;
import com.quavivik.contentframe.db.DbOpenHelper;
import com.quavivik.contentframe.provider.EnvironmentProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 课文: a lesson's pages, read from the lesson's folder (cache path/bookId/position). A listed file
 * that is missing throws FileNotFoundException and leaves ConstantData.IS_TOPIC_INTACT false.
 */
public class Article implements Serializable {
	/**
	 * The groups are minutes, seconds with an optional fraction, and the line's text.
	 */
	private static final Pattern LRC_LINE = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\](.*)");

	/** The lyric lines of the lesson's lrc page, or null when it has none. */
	public List<LrcLine> lrclists;
	private final String[] texts;
	private final String[] mp3urls;

	public Article(Context context, int bookId, int position) throws FileNotFoundException, IOException {
		// The flag is cleared first, so a load that throws part way leaves it false rather than
		// keeping the previous lesson's value.
		ConstantData.IS_TOPIC_INTACT = false;
		List<XmlFragment> fragments = new DbOpenHelper(context).getFragments(bookId, position, context);
		File folder = new File(EnvironmentProvider.getCachePath(), bookId + File.separator + position);
		texts = new String[fragments.size()];
		mp3urls = new String[fragments.size()];
		int audioNum = 0;
		for (int i = 0; i < fragments.size(); i++) {
			XmlFragment fragment = fragments.get(i);
			// A missing text file also throws FileNotFoundException, from FileInputStream.
			texts[i] = readFile(new File(folder, fragment.getFileName()));
			if (!TextUtils.isEmpty(fragment.getMp3Name())) {
				File mp3 = new File(folder, fragment.getMp3Name());
				if (!mp3.exists()) {
					throw new FileNotFoundException(mp3.getPath());
				}
				mp3urls[i] = mp3.getPath();
				audioNum++;
			}
			if (ConstantData.FRAGMENT_TYPE_LRC.equals(fragment.getFragmentType())) {
				// If a lesson has several lrc pages, only the last one's lines are kept.
				lrclists = parseLrc(texts[i]);
			}
		}
		// This is reached only when every page loaded. For example, 3 pages with 2 mp3 names give
		// 2.
		ConstantData.audioNum = audioNum;
		ConstantData.IS_TOPIC_INTACT = true;
	}

	private static String readFile(File file) throws IOException {
		// The whole file is read at once, and its long length is cast to int.
		byte[] bytes = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(bytes);
		} finally {
			in.close();
		}
		return new String(bytes, "UTF-8");
	}

	/**
	 * Reads the "[mm:ss.xx]text" lines; other lines are left out.
	 */
	private static List<LrcLine> parseLrc(String text) {
		List<LrcLine> lines = new ArrayList<LrcLine>();
		// The text is split on \n; trim then removes a trailing \r from CRLF files.
		for (String line : text.split("\n")) {
			Matcher matcher = LRC_LINE.matcher(line.trim());
			if (matcher.matches()) {
				// For example, "[01:02.50]Hi" gives 1*60000 + round(2.5*1000) = 62500 ms, with the
				// text "Hi".
				int timePoint = Integer.parseInt(matcher.group(1)) * 60000
						+ Math.round(Float.parseFloat(matcher.group(2)) * 1000);
				lines.add(new LrcLine(timePoint, matcher.group(3)));
			}
		}
		return lines;
	}

	/** One text per page. */
	public String[] getTexts() {
		return texts;
	}

	/** The mp3 path of each page, null for a page with no audio. */
	public String[] getMp3urls() {
		return mp3urls;
	}
}
