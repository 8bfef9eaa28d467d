/*
 * Holds a fixed host and path for a GET request, plus a user agent that stays null until it is
 * set.
 */
package com.quavivik.framework.api.request;

/**
 * A GET request: the host and the path with its query.
 */
public class APIGetRequest {
	private final String mHost;
	private final String mPath;
	private String mUserAgent;

	public APIGetRequest(String host, String path) {
		mHost = host;
		mPath = path;
	}

	public String getUrl() {
		// The two parts are joined with no separator between them.
		return mHost + mPath;
	}

	public String getUserAgent() {
		return mUserAgent;
	}

	public void setUserAgent(String userAgent) {
		mUserAgent = userAgent;
	}
}
