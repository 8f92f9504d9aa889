package com.solvinix;

interface GfxAdsProvider {
	boolean loadAd(GfxAdsResult observer);
	boolean showAd();
	void hideAd();
	void pause();
	void resume();
	void destroy();
	GfxAdsProviderState getState();
	boolean isLoaded();
	boolean canServe(GfxAdsAdType adType);
}
