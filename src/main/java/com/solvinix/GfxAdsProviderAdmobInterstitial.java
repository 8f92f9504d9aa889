/*
 * Serves AdMob interstitials. A single InterstitialAd is created on first load on the UI thread.
 * Its listener turns results into Loaded or Failed and reports loads, failures and closes to the
 * GfxAdsResult observer. Showing is posted to the UI thread and happens only if the state is still
 * Loaded there.
 */
package com.solvinix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ideaworks3d.marmalade.LoaderActivity;

class GfxAdsProviderAdmobInterstitial implements GfxAdsProvider {
    private String adID = "";
    private GfxAdsResult listener = null;
    private InterstitialAd adController = null;
    private GfxAdsAdType adType;
    private GfxAdsProviderState adState = GfxAdsProviderState.Idle;

    private AdListener adListener = new AdListener() {
        // Unlike the banner provider, closes are passed on, letting GfxAdsAd reload or, for an
        // exit ad, notify native code.
        public void onAdClosed() {
            // here for AdListener interface, let the observer know that the ad was closed
            if(listener != null) {
                listener.onAdClosed(GfxAdsProviderAdmobInterstitial.this);
            }
        }

        public void onAdFailedToLoad(int errorCode) {
            // callback GfxAdsResult interface
            adState = GfxAdsProviderState.Failed;
            if(listener != null) {
                listener.onAdFailed(GfxAdsProviderAdmobInterstitial.this);
            }
        }

        public void onAdLeftApplication() {
            // here for AdListener interface, we ignore the onAdLeftApplication callbacks
        }

        public void onAdLoaded() {
            // callback GfxAdsResult interface
            adState = GfxAdsProviderState.Loaded;
            if(listener != null) {
                listener.onAdLoaded(GfxAdsProviderAdmobInterstitial.this);
            }
        }

        public void onAdOpened() {
            // here for AdListener interface, we ignore the onAdOpened callbacks
        }
    };

    public GfxAdsProviderAdmobInterstitial(String key, GfxAdsAdType adTypeIn) {
        adID = key;
        adType = adTypeIn;
    }

    public boolean loadAd(final GfxAdsResult observer) {
        if(observer == null) {
            return false;
        }

        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                // Created once and reused; destroy leaves it in place, so a later load needs only
                // a new request.
                if (adController == null) {
                    adController = new InterstitialAd(LoaderActivity.m_Activity);
                    adController.setAdUnitId(adID);
                    adController.setAdListener(adListener);
                }
                listener = observer;

                // Busy keeps isLoaded false until the new result arrives.
                adState = GfxAdsProviderState.Busy;

                // the new google admob uses the Builder pattern so you can easily extend the
                // default ad requests later.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adController.loadAd(adRequestBuilder.build());
            }
        });
        return true;
    }

    public boolean showAd() {
        // The true return only means the show was queued; isLoaded is checked again on the UI
        // thread.
        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                if(isLoaded()) {
                    adController.show();
                }
            }
        });
        return true;
    }

    /**
     * Hide, pause and resume do nothing for an interstitial here; GfxAdsAd.hide still calls hideAd
     * on it when it is loaded.
     */
    public void hideAd() { }
    public void pause() { }
    public void resume() { }

    /**
     * Dropping the listener and going Idle makes isLoaded false and stops later callbacks from
     * reaching the observer; adController is kept.
     */
    public void destroy() {
        listener = null;
        adState = GfxAdsProviderState.Idle;
    }

    public GfxAdsProviderState getState() { return adState; }

    public boolean isLoaded() {
        if(adController == null) { return false; }
        return (adState == GfxAdsProviderState.Loaded);
    }

    public boolean canServe(GfxAdsAdType adType) {
        // Only the Interstitial type is accepted, checked on the argument rather than the stored
        // adType.
        if(adType == GfxAdsAdType.Interstitial) { return true; }
        return false;
    }
}
