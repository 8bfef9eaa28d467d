package com.quavivik.browser;

/**
 * Stand-in for the in-app browser's action bar options: the builder keeps what it is given.
 */
public class ActionBarOptions {
	private int height;
	private int iconColor;
	private int backgroundColor;
	private int titleColor;

	public static class ActionBarOptionsBuilder {
		private final ActionBarOptions options = new ActionBarOptions();

		public ActionBarOptionsBuilder setHeight(int height) {
			options.height = height;
			return this;
		}

		public ActionBarOptionsBuilder setIconColor(int iconColor) {
			options.iconColor = iconColor;
			return this;
		}

		public ActionBarOptionsBuilder setBackgroundColor(int backgroundColor) {
			options.backgroundColor = backgroundColor;
			return this;
		}

		public ActionBarOptionsBuilder setTitleColor(int titleColor) {
			options.titleColor = titleColor;
			return this;
		}

		public ActionBarOptions build() {
			return options;
		}
	}
}
