package com.quavivik.account;

/**
 * Stand-in for the account SDK's options (a sign-in service, not rebuilt here): the builder keeps
 * what it is given.
 */
public class AccountOption {
	private boolean trial;
	private boolean mailRegisterDisabled;
	private boolean registerSkipInterest;
	private boolean savePassword;
	private boolean showCloseButton;
	private boolean supportFullScreen;
	private boolean hideWeChat;
	private String contentAppName;
	private String contentAppLogoName;

	public String getContentAppName() {
		return contentAppName;
	}

	public static class AccountOptionBuilder {
		private final AccountOption option = new AccountOption();

		public AccountOptionBuilder setTrial(boolean trial) {
			option.trial = trial;
			return this;
		}

		public AccountOptionBuilder setMailRegisterDisabled(boolean mailRegisterDisabled) {
			option.mailRegisterDisabled = mailRegisterDisabled;
			return this;
		}

		public AccountOptionBuilder setRegisterSkipInterest(boolean registerSkipInterest) {
			option.registerSkipInterest = registerSkipInterest;
			return this;
		}

		public AccountOptionBuilder setSavePassword(boolean savePassword) {
			option.savePassword = savePassword;
			return this;
		}

		public AccountOptionBuilder setShowCloseButton(boolean showCloseButton) {
			option.showCloseButton = showCloseButton;
			return this;
		}

		public AccountOptionBuilder setIsSupportFullScreen(boolean supportFullScreen) {
			option.supportFullScreen = supportFullScreen;
			return this;
		}

		public AccountOptionBuilder setContentAppName(String contentAppName) {
			option.contentAppName = contentAppName;
			return this;
		}

		public AccountOptionBuilder setContentAppLogoNameFromAsset(String contentAppLogoName) {
			option.contentAppLogoName = contentAppLogoName;
			return this;
		}

		public AccountOptionBuilder setHideWeChat(boolean hideWeChat) {
			option.hideWeChat = hideWeChat;
			return this;
		}

		public AccountOption build() {
			return option;
		}
	}
}
