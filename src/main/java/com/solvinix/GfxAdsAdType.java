package com.solvinix;

enum GfxAdsAdType {
	BannerBottom,
	BannerTop,
	Interstitial,
	Video
}
