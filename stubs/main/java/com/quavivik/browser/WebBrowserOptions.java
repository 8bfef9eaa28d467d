package com.quavivik.browser;

/**
 * Stand-in for the in-app browser's options: the builder keeps what it is given.
 */
public class WebBrowserOptions {
	private String webBrowserTitle;
	private boolean passBack;
	private boolean shareDefaultMenu;
	private boolean showActionBar;
	private boolean showLoadingProgressBar;
	private ActionBarOptions actionBarOptions;

	public static class WebBrowserOptionsBuilder {
		private final WebBrowserOptions options = new WebBrowserOptions();

		public WebBrowserOptionsBuilder setWebBrowserTitle(String webBrowserTitle) {
			options.webBrowserTitle = webBrowserTitle;
			return this;
		}

		public WebBrowserOptionsBuilder setIsPassBack(boolean passBack) {
			options.passBack = passBack;
			return this;
		}

		public WebBrowserOptionsBuilder setIsShareDefaultMenu(boolean shareDefaultMenu) {
			options.shareDefaultMenu = shareDefaultMenu;
			return this;
		}

		public WebBrowserOptionsBuilder setIsShowActionBar(boolean showActionBar) {
			options.showActionBar = showActionBar;
			return this;
		}

		public WebBrowserOptionsBuilder setIsShowLoadingProgressBar(boolean showLoadingProgressBar) {
			options.showLoadingProgressBar = showLoadingProgressBar;
			return this;
		}

		public WebBrowserOptionsBuilder setActionBarOptions(ActionBarOptions actionBarOptions) {
			options.actionBarOptions = actionBarOptions;
			return this;
		}

		public WebBrowserOptions build() {
			return options;
		}
	}
}
