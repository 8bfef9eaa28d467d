/*
 * Base for the content screens that forwards each resume and pause to the BI handler. Subclasses
 * that override these must call super.
 */
package com.quavivik.contentframe.ui;

import android.support.v4.app.FragmentActivity;

import com.quavivik.framework.bi.BIIntruder;

/**
 * Reports each screen's resume and pause through the app's BIHandler.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		BIIntruder.instance().getHandler().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BIIntruder.instance().getHandler().onPause(this);
	}
}
