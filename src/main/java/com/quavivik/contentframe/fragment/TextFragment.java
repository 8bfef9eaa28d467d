/*
 * Base page fragment that builds a scrolling black TextView of the page text. HtmlFragment
 * replaces only the view, and the other subclasses change nothing.
 */
package com.quavivik.contentframe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavivik.contentframe.module.Article;
import com.quavivik.contentframe.util.UserPreference;

/**
 * 文本页: the page's text at the font size setting.
 */
public class TextFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		textView.setText(getPageText());
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(UserPreference.VALUE_SETTING_FONT_SIZE);
		// The padding is in raw pixels, not dp.
		textView.setPadding(16, 16, 16, 16);
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.addView(textView);
		return scrollView;
	}

	/**
	 * The text of this page, from the lesson and the page index in the arguments.
	 */
	protected String getPageText() {
		// The arguments must hold the Article under "article" and the page index under
		// "whichFragment". The index selects from getTexts(), so index 2 shows texts[2].
		Article article = (Article) getArguments().getSerializable("article");
		return article.getTexts()[getArguments().getInt("whichFragment")];
	}
}
