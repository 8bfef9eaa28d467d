/*
 * Builds the full server address for an analytics action. getApi joins the host from getHost with
 * the path that getApiSchema picks for the action code. Both values are decrypted by
 * AnalyticsCrypto with the same WEBApiUrl key. An action code with no path gives null from
 * getApiSchema, which getApi turns into an AnalyticsArgumentException, and a decryption failure in
 * either step surfaces as AnalyticsCryptoException.
 */
package com.quavivik.bisdk.utils.crypto;

import android.text.TextUtils;

import com.quavivik.bisdk.analytics.constant.SdkConstants;
import com.quavivik.bisdk.analytics.exception.AnalyticsArgumentException;

/**
 * 混淆URL的获取类
 */

public class AnalyticsApi
{
    /**
     * 获取不同action的URL
     * 
     * @param action //操作
     * @return 得到的具体的URL地址
     * @throws AnalyticsArgumentException 未知参数抛出异常
     */
	public static String getApi(int action) throws AnalyticsCryptoException, AnalyticsArgumentException
	{
		// The host is decrypted before the action is checked, so a decryption failure is reported
		// even for an unknown action code.
		String host = getHost();
		String url = getApiSchema(action);
		// TextUtils.isEmpty treats both the null left by an unmatched action and an empty
		// decrypted path as an unknown action; the thrown exception carries an empty message.
		if (TextUtils.isEmpty(url)) {
			throw new AnalyticsArgumentException("");
		}
		// No separator is added between host and path, so the decrypted strings are joined exactly
		// as they come.
		return host + url;
	}

    /**
     * 根据密码得到对应的HOST值
     * 
     * @return host值
     * @throws AnalyticsCryptoException 加密异常
     */
	public static String getHost() throws AnalyticsCryptoException
	{
		return AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.HOST_MIXED);
	}

    /**
     * 根据action的差别，得到不同的URL地址
     * 
     * @param action 来自上层API的操作
     * @return URL的值
     * @throws AnalyticsCryptoException 加解密异常
     */
	public static String getApiSchema(final int action) throws AnalyticsCryptoException
	{
		String url = null;

		// Some codes share one path: scene begin and scene end both decrypt the activity-log
		// string, and batch upload falls through with old-data upload to the batch-log string.
		switch (action) {
		case SdkConstants.ACTION_SCENE_BEGIN:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTACTIVITYLOG);
			break;
		case SdkConstants.ACTION_SCENE_END:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTACTIVITYLOG);
			break;
		case SdkConstants.ACTION_EVENT:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTEVENT);
			break;
		case SdkConstants.ACTION_ERROR:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTERROR);
			break;
		case SdkConstants.ACTION_CRASH:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTCRASH);
			break;
		case SdkConstants.ACTION_ONLINE_CONFIG:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_GETONLINECONFIG);
			break;
		case SdkConstants.ACTION_CLIENT_DATA:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTCLIENT);
			break;
		case SdkConstants.ACTION_BATCH_UPLOAD:
		case SdkConstants.ACTION_OLDDATA_UPLOAD:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTBATCHLOG);
			break;
		case SdkConstants.ACTION_TAG:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTTAG);
			break;
		case SdkConstants.ACTION_APPUPDATE:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_POSTAPPUPDATE);
			break;
		case SdkConstants.ACTION_LOG_CONFIG:
			url = AnalyticsCrypto.decrypt(WEBApiUrl.PWD, WEBApiUrl.URL_MIXED_GETLOGCONFIG);
			break;
		// Any other action code leaves url null for the caller to reject.
		default:
			break;
		}
		return url;
	}
}
