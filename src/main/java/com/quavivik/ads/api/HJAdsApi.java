/*
 * Builds a GET request for ad data, executes it, and caches each returned ad before passing the
 * result to the caller. The host comes from getHost, which picks it from the runtime environment.
 * The path carries the screen width and height, and the query carries the given ad ids. On
 * success, each ad entity is stored as JSON in preferences under its ad id, and then the optional
 * callback receives the response. On failure, the call is logged and passed straight through.
 */
package com.quavivik.ads.api;

import com.quavivik.ads.api.entity.BaseAdsEntity;
import com.quavivik.ads.api.entity.HJAdsEntity;
import com.quavivik.common.util.DisplayUtils;
import com.quavivik.common.util.JSONUtils;
import com.quavivik.common.util.LogUtils;
import com.quavivik.framework.api.BaseAPICallback;
import com.quavivik.framework.api.request.APIGetRequest;
import com.quavivik.framework.app.RunTimeManager;
import com.quavivik.framework.env.HJEnvironment;
import com.quavivik.framework.preference.PreferenceHelper;

import java.util.List;

/**
 * 获取广告信息的api接口
 */
public class HJAdsApi {
	public static final String HJ_ADS_API = "/appadvert";
	
	/**
	 * 使用预发布的Host
	 */
	public static final String HJ_ADS_BASE_PATH_BETA = "http://beta.ads.example/v2";
	
	/**
	 * 使用测试环境预发布的Host
	 */
	public static final String HJ_ADS_BASE_PATH_ALPHA = "http://alpha.ads.example/v2";
	
	/**
	 * 使用正式环境的Host
	 */
	public static final String HJ_ADS_BASE_PATH_RELEASE = "http://ads.example/v2";
	
	/**
	 * 广告相关接口ip地址
	 */
	private static String getHost(){
		HJEnvironment env = RunTimeManager.instance().getEnvironment();
		// ENV_ALPHA and ENV_BETA get their own hosts; every other environment value falls through
		// to the release host.
		switch (env) {
		case ENV_ALPHA:
			return HJ_ADS_BASE_PATH_ALPHA;
		case ENV_BETA:
			return HJ_ADS_BASE_PATH_BETA;
		default:
			return HJ_ADS_BASE_PATH_RELEASE;
		}
	}
	
	private static final String TAG = "HJAdsApi";
	
	/**
	 * 获取广告信息
	 * @param adIds
	 * @param callback
	 */
	public static void getAdsData(String adIds, final BaseAPICallback<BaseAdsEntity> callback){
		// Example: on a 1080x1920 screen with adIds "12", the path is
		// "/appadvert/1080/1920?adIDs=12", resolved against getHost().
		final String url = HJ_ADS_API + "/" + DisplayUtils.getScreenSize().x + "/" + DisplayUtils.getScreenSize().y + "?" + "adIDs=" +adIds;
		APIGetRequest request = new APIGetRequest(getHost(), url);
		request.setUserAgent(RunTimeManager.instance().getUserAgent());
		LogUtils.d(TAG,"url======>" + request.getUrl());
		LogUtils.d(TAG,"ua======>" + request.getUserAgent());
		new HJAdsAPIExecutor().execute(request, BaseAdsEntity.class, new BaseAPICallback<BaseAdsEntity>() {
			@Override
			public void onRequestSuccess(BaseAdsEntity baseAdsEntity, int type) {
				LogUtils.d(TAG,"response data ====>" + JSONUtils.toJsonString(baseAdsEntity));
				List<HJAdsEntity> HJAdsEntitys = baseAdsEntity.getHJAdsEntitys();
				// Only a non-empty list is cached. An ad id that occurs twice in one response
				// keeps the JSON of the last entity, since each putString overwrites the same key.
				if(HJAdsEntitys != null && HJAdsEntitys.size() > 0){
					for(HJAdsEntity entity : HJAdsEntitys){
						PreferenceHelper.putString(String.valueOf(entity.getAdsId()), JSONUtils.toJsonString(entity));
					}
				}
				// The callback may be null; caching on success still happens without it.
				if(callback != null){ 
					callback.onRequestSuccess(baseAdsEntity, type);
				}
			}
			
			@Override
			public void onRequestFail(BaseAdsEntity baseAdsEntity, int type) {
				LogUtils.d(TAG, "onRequestFail");
				if(callback != null){ 
					callback.onRequestFail(baseAdsEntity, type);
				}
			}
		});
	}
}
