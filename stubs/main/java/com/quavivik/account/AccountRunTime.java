package com.quavivik.account;

/**
 * Stand-in for the account SDK's run time, which the app loads into RunTimeManager.
 */
public class AccountRunTime {
	private static AccountRunTime sInstance = new AccountRunTime();

	public static AccountRunTime instance() {
		return sInstance;
	}
}
