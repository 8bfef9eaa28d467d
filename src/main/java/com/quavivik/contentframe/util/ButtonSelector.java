/*
 * Builds a StateListDrawable with a pressed state and a default state.
 */
package com.quavivik.contentframe.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A button background that shows the pressed image while pressed.
 */
public class ButtonSelector {

	public static Drawable getDrawable(Context context, int normalId, int pressedId) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, context.getResources().getDrawable(pressedId));
		// Order matters here. The empty state set matches every state, so it must come after the
		// pressed one or the pressed image never shows.
		drawable.addState(new int[] {}, context.getResources().getDrawable(normalId));
		return drawable;
	}
}
