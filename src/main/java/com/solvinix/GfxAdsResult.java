/*
 * Callbacks through which a provider reports a loaded ad, a failed load and a closed ad.
 */
package com.solvinix;

interface GfxAdsResult {
	void onAdLoaded(GfxAdsProvider provider);
	void onAdFailed(GfxAdsProvider provider);
	void onAdClosed(GfxAdsProvider provider);
}
