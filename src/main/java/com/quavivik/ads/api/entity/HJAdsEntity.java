/*
 * Gson target for one ad, filled from its adsId and imageUrl fields.
 */
package com.quavivik.ads.api.entity;

/**
 * One ad: its id and the image sized for the screen.
 */
public class HJAdsEntity {
	private int adsId;
	private String imageUrl;

	public int getAdsId() {
		return adsId;
	}
}
