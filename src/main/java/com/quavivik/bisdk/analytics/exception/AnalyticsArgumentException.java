/*
 * A checked exception that carries only a message, with no cause.
 */
package com.quavivik.bisdk.analytics.exception;

/**
 * 未知参数异常
 */
public class AnalyticsArgumentException extends Exception {

	public AnalyticsArgumentException(String message) {
		super(message);
	}
}
