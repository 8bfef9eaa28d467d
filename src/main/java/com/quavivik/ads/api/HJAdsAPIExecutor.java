/*
 * Fetches an ads endpoint with a GET on a new thread per call and gives the Gson-parsed body to a
 * BaseAPICallback on the main thread. The worker thread does all network and parsing work. It then
 * posts a single Runnable to a main-looper Handler, so the callback methods only ever run on the
 * main thread.
 */
package com.quavivik.ads.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quavivik.common.util.LogUtils;
import com.quavivik.framework.api.BaseAPICallback;
import com.quavivik.framework.api.request.APIGetRequest;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs an ads GET request off the main thread, parses the body with Gson and calls back on the
 * main thread. A failed request or an unreadable body calls onRequestFail.
 */
public class HJAdsAPIExecutor {
	private static final String TAG = "HJAdsAPIExecutor";

	public <T> void execute(final APIGetRequest request, final Class<T> dataClass,
			final BaseAPICallback<T> callback) {
		// The Handler is created on the calling thread but bound to the main looper, so execute
		// may be called from any thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				T data = null;
				// The callback gets -1 when the request fails before a response code is read, such
				// as on a bad URL or no connection. After that point it gets the HTTP code, even
				// on failure.
				int status = -1;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
					connection.setRequestProperty("User-Agent", request.getUserAgent());
					status = connection.getResponseCode();
					Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
					data = new Gson().fromJson(reader, dataClass);
					reader.close();
				} catch (Exception e) {
					LogUtils.d(TAG, "request failed: " + e);
				}
				// data and status are reassigned above, so final copies are needed for the posted
				// Runnable to capture them.
				final T result = data;
				final int type = status;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.onRequestSuccess(result, type);
						} else {
							callback.onRequestFail(null, type);
						}
					}
				});
			}
		}).start();
	}
}
