/*
 * Callback for an API request's outcome, where success and failure each receive the parsed body.
 */
package com.quavivik.framework.api;

/**
 * Called back on the main thread with the parsed response; type is the HTTP status code, or -1
 * when no response came.
 */
public interface BaseAPICallback<T> {
	void onRequestSuccess(T data, int type);

	void onRequestFail(T data, int type);
}
