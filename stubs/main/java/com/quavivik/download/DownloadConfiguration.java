package com.quavivik.download;

/**
 * Stand-in for the download SDK's configuration: it keeps the database name.
 */
public class DownloadConfiguration {
	private static String sDBName;

	public static void setDBName(String dbName) {
		sDBName = dbName;
	}
}
