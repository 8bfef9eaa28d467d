/*
 * Shows the page text as HTML in a WebView instead of TextFragment's TextView, and reuses its
 * getPageText.
 */
package com.quavivik.contentframe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavivik.contentframe.util.UserPreference;

/**
 * 网页: the page's HTML in a WebView, at the font size setting.
 */
public class HtmlFragment extends TextFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// The WebView's default font size applies only where the HTML sets no size of its own.
		webView.getSettings().setDefaultFontSize(UserPreference.VALUE_SETTING_FONT_SIZE);
		webView.loadDataWithBaseURL(null, getPageText(), "text/html", "UTF-8", null);
		return webView;
	}
}
