/*
 * The three run environments; RunTimeManager starts at, and keeps, ENV_RELEASE.
 */
package com.quavivik.framework.env;

/**
 * 运行环境
 */
public enum HJEnvironment {
	ENV_ALPHA, ENV_BETA, ENV_RELEASE
}
