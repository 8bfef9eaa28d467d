package com.quavivik.bisdk.utils.crypto;

/**
 * 加解密异常
 */
public class AnalyticsCryptoException extends Exception {
}
