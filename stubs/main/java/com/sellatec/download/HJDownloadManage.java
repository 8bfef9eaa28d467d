package com.sellatec.download;

/**
 * Stand-in for the download SDK's settings: it keeps them. The download service is not part of
 * this project.
 */
public class HJDownloadManage {
	private static boolean sNotifyEnable;
	private static int sMaxConcurrentDownloadAllowed;

	public static void setNotifyEnable(boolean notifyEnable) {
		sNotifyEnable = notifyEnable;
	}

	public static void setMaxConcurrentDownloadAllowed(int maxConcurrentDownloadAllowed) {
		sMaxConcurrentDownloadAllowed = maxConcurrentDownloadAllowed;
	}
}
