package com.quavivik.account;

import android.content.Context;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt here): it keeps its options.
 */
public class HJAccountSDK {
	private static AccountOption sOption;

	public static void init(Context context, AccountOption option) {
		sOption = option;
	}

	public static AccountOption getOption() {
		return sOption;
	}
}
