/*
 * Adapts the Heyzap SDK's interstitial and video ads to the GfxAdsProvider interface, picking the
 * SDK class from the ad type given at construction. loadAd stores the caller's listener and starts
 * a fetch on the UI thread. Callbacks on adListener then update the shared state and pass load,
 * failure and close events to that listener. showAd displays an ad only when the SDK reports it
 * available, and destroy clears the listener and state.
 */
package com.solvinix;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.ideaworks3d.marmalade.LoaderActivity;

/**
 * Wrapper class for HeyZap advertising provider.
 */
class GfxAdsProviderHeyzap implements GfxAdsProvider {

	// ---------------------------------------------------------------------------------------------
	// Member fields.
	// ---------------------------------------------------------------------------------------------
	private String adID = "";
	private GfxAdsAdType adType;
	private GfxAdsResult listener = null;
	/**
	 * Written by loadAd, destroy and the status callbacks, and read by getState.
	 */
	private GfxAdsProviderState adState = GfxAdsProviderState.Idle;
	
	// ---------------------------------------------------------------------------------------------
	// Heyzap callback handlers.
	// ---------------------------------------------------------------------------------------------
	public HeyzapAds.OnStatusListener adListener = new HeyzapAds.OnStatusListener() {
		public void onShow(final String tag) {
		}
		
		public void onHide(final String tag) {
			if (listener != null) listener.onAdClosed(GfxAdsProviderHeyzap.this);
		}
		
		// A failed show is reported as a close, so the listener gets onAdClosed either way.
		public void onFailedToShow(final String tag) {
			onHide(tag);
		}

		public void onClick(final String tag) {
		}
		
		public void onAvailable(final String tag) {
			// Only this callback sets Loaded. isLoaded ignores this field and asks the SDK
			// directly.
			adState = GfxAdsProviderState.Loaded;
			if (listener != null) listener.onAdLoaded(GfxAdsProviderHeyzap.this);
		}
		
		public void onFailedToFetch(final String tag) {
			adState = GfxAdsProviderState.Failed;
			if (listener != null) listener.onAdFailed(GfxAdsProviderHeyzap.this);
		}
		
		public void onAudioStarted() {
		}
		
		public void onAudioFinished() {
		}
	};

	// ---------------------------------------------------------------------------------------------
	// GfxAdsProviderHeyzap.
	// ---------------------------------------------------------------------------------------------
	public GfxAdsProviderHeyzap(String adID, GfxAdsAdType type) {
		this.adID = adID;
		this.adType = type;
	}

	@Override
	public boolean loadAd(final GfxAdsResult resultListener) {
		// A null listener is rejected with false, and nothing is fetched.
		if (resultListener == null) return false;
		// This must be done on UI thread.
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				// Also set the listener and the state at the same time!
				listener = resultListener;
				adState = GfxAdsProviderState.Busy;
				
				// Any type other than Interstitial falls through to VideoAd.
				if (adType == GfxAdsAdType.Interstitial) InterstitialAd.fetch(adID);
				else VideoAd.fetch(adID);
			}
		});
        // True only means the fetch was queued; the outcome arrives later through the listener.
        return true;
	}

	@Override
	public boolean showAd() {
		if (!isLoaded()) return false;
		// This must be done on UI thread.
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				// Show the ad only if it is loaded.
		        if (isLoaded()) { 
		    		if (adType == GfxAdsAdType.Interstitial) InterstitialAd.display(LoaderActivity.m_Activity, adID);
		    		else VideoAd.display(LoaderActivity.m_Activity, adID);
		        }
			}
		});
        return true;
	}

	@Override
	public void hideAd() {
		// Can't hide Heyzap ad, do nothing.
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {
		// This provider only needs to reset its own state.
		listener = null;
		adState = GfxAdsProviderState.Idle;		
	}

	@Override
	public GfxAdsProviderState getState() {
		return adState;
	}

	@Override
	public boolean isLoaded() {
		// Reflects the SDK rather than adState, so it can be true even after destroy has reset
		// adState to Idle.
		return adType == GfxAdsAdType.Interstitial ? InterstitialAd.isAvailable(adID) : VideoAd.isAvailable(adID);
	}

	@Override
	public boolean canServe(GfxAdsAdType type) {
		// Answers from the requested type alone, regardless of the adType this instance was built
		// with.
		return type == GfxAdsAdType.Interstitial || type == GfxAdsAdType.Video;
	}
}
