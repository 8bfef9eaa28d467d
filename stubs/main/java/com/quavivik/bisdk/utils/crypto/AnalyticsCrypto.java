package com.quavivik.bisdk.utils.crypto;

/**
 * Stand-in for the analytics crypto: the addresses in WEBApiUrl stay hidden by the owner's rule,
 * so this decodes nothing and hands the value back unchanged.
 */
public class AnalyticsCrypto {

	public static String decrypt(String password, String mixed) throws AnalyticsCryptoException {
		return mixed;
	}
}
