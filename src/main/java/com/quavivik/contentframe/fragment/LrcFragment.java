/*
 * Lists the current lesson's lyric lines in a ListView and colors the line at mCurrentIndex. The
 * screen drives the highlight through setchanges as playback moves. A tap on a line passes its
 * index to ContentActivity.onLrcClicked, so the host activity must be a ContentActivity.
 */
package com.quavivik.contentframe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.contentframe.ConstantData;
import com.quavivik.contentframe.module.LrcLine;
import com.quavivik.contentframe.ui.ContentActivity;
import com.quavivik.contentframe.util.UserPreference;

/**
 * 歌词页: the current lesson's lyric lines, the line being sung highlighted. Tapping a line tells
 * the screen. The screen keeps one instance for every lesson, so the lines come from
 * ConstantData.currentArticle each time the view is made.
 */
public class LrcFragment extends Fragment {
	private static final int HIGHLIGHT_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
	private ListView mListView;
	private ArrayAdapter<LrcLine> mAdapter;
	/**
	 * -1 highlights no line. setchanges may set it before or after the view exists, and it is kept
	 * when the view is rebuilt.
	 */
	private int mCurrentIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mListView = new ListView(getActivity());
		// The adapter shows currentArticle.lrclists itself and displays each line through
		// LrcLine.toString, which is its text.
		mAdapter = new ArrayAdapter<LrcLine>(getActivity(), android.R.layout.simple_list_item_1,
				ConstantData.currentArticle.lrclists) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setTextSize(UserPreference.VALUE_SETTING_FONT_SIZE);
				// Row views are recycled, so every row gets its color set here, not only the
				// highlighted one.
				view.setTextColor(position == mCurrentIndex ? HIGHLIGHT_COLOR : Color.BLACK);
				return view;
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((ContentActivity) getActivity()).onLrcClicked(position);
			}
		});
		return mListView;
	}

	/**
	 * Highlights the line at index. Mode 2 (the first lines) keeps the list at its top; the other
	 * modes scroll so that two lines stay above the highlighted one.
	 */
	public void setchanges(int index, int mode) {
		mCurrentIndex = index;
		// Before onCreateView runs, the index is only stored; the list picks it up when it is
		// built.
		if (mListView == null) {
			return;
		}
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mode == 2 ? 0 : index - 2);
	}
}
