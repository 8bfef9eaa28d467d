/*
 * Gson fills the list from the reply's data array; if the reply lacks it, the list stays null.
 */
package com.quavivik.ads.api.entity;

import java.util.List;

/**
 * The ad server's answer: the ads asked for.
 */
public class BaseAdsEntity {
	private List<HJAdsEntity> data;

	public List<HJAdsEntity> getHJAdsEntitys() {
		return data;
	}
}
