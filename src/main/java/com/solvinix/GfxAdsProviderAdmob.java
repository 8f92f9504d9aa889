/*
 * Serves AdMob banners for one ad: a full-screen vertical LinearLayout overlay, pinned to the top
 * or bottom, holds a single AdView created on first load. All view work is posted to the UI
 * thread, so loadAd, showAd and hideAd return before it happens. The AdMob listener turns load
 * results into the Loaded or Failed state and reports them to the GfxAdsResult observer, which
 * drives the provider fallback. showAd only reveals a banner once that state is Loaded.
 */
package com.solvinix;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ideaworks3d.marmalade.LoaderActivity;

class GfxAdsProviderAdmob implements GfxAdsProvider {
    private String adID = "";
    private GfxAdsResult listener = null;
    private boolean isHidden = true;
    private AdView bannerAdView = null;
    private LinearLayout bannerAdLayout = null;
    private GfxAdsAdType adType;
    private GfxAdsProviderState adState = GfxAdsProviderState.Idle;

    /**
     * Only load success and failure matter here. After destroy the listener is null, so late
     * callbacks update the state but reach no observer.
     */
    private AdListener adListener = new AdListener() {
        public void onAdClosed() {
            // here for AdListener interface, we ignore the onAdClosed callbacks
        }

        // Marking Failed before reporting keeps isLoaded false when the observer moves on to its
        // next provider.
        public void onAdFailedToLoad(int errorCode) {
            // callback GfxAdsResult interface
            adState = GfxAdsProviderState.Failed;
            if (listener != null) {
                listener.onAdFailed(GfxAdsProviderAdmob.this);
            }
        }

        public void onAdLeftApplication() {
            // here for AdListener interface, we ignore the onAdLeftApplication callbacks
        }

        public void onAdLoaded() {
            // callback GfxAdsResult interface
            adState = GfxAdsProviderState.Loaded;
            if (listener != null) {
                listener.onAdLoaded(GfxAdsProviderAdmob.this);
            }
        }

        public void onAdOpened() {
            // here for AdListener interface, we ignore the onAdOpened callbacks
        }
    };

    public GfxAdsProviderAdmob(String key, GfxAdsAdType adTypeIn) {
        adID = key;
        adType = adTypeIn;
    }

    // helper for AdMob banner ads, essential to keep these on the UI thread
    private void redrawBannerAd(final boolean show) {
        // GONE, unlike INVISIBLE, also takes the banner out of the layout.
        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                if (bannerAdView != null) {
                    if (show) {
                        bannerAdView.setVisibility(View.VISIBLE);
                    } else {
                        bannerAdView.setVisibility(View.GONE);
                    }

                    bannerAdView.invalidate();
                    if (bannerAdLayout != null) {
                        bannerAdLayout.requestLayout();
                    }
                }
            }
        });
    }

    public boolean loadAd(final GfxAdsResult observer) {
        if (observer == null) {
            return false;
        }

        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                // The layout is made once and kept even by destroy, so a reload after destroy
                // reuses it and rebuilds only the AdView.
                if(bannerAdLayout == null) {
                    bannerAdLayout = new LinearLayout(LoaderActivity.m_Activity);
                    LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                    bannerAdLayout.setOrientation(LinearLayout.VERTICAL);

                    // bottom banners at the bottom, anything else at the top.
                    if (adType == GfxAdsAdType.BannerBottom) {
                        bannerAdLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    } else {
                        bannerAdLayout.setGravity(Gravity.TOP | Gravity.CENTER);
                    }
                    LoaderActivity.m_Activity.addContentView(bannerAdLayout, adParams);
                }

                // The observer is stored only here, on the UI thread, so callbacks report to the
                // most recent loadAd caller.
                listener = observer;
                if(bannerAdView == null) {
                    bannerAdView = new AdView(LoaderActivity.m_Activity);
                    bannerAdView.setAdSize(AdSize.BANNER);
                    bannerAdView.setAdUnitId(adID);
                    bannerAdView.setAdListener(adListener);
                    bannerAdView.setVisibility(View.GONE);
                    bannerAdLayout.addView(bannerAdView);
                }

                // Busy makes isLoaded false while a request is in flight, so showAd refuses until
                // the new result arrives.
                adState = GfxAdsProviderState.Busy;
                isHidden = true;

                // the new google admob uses the Builder pattern so you can easily extend the
                // default ad requests later.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                bannerAdView.loadAd(adRequestBuilder.build());
            }
        });
        // True means the request was queued, not that it succeeded; the outcome comes through the
        // listener.
        return true;
    }

    public boolean showAd() {
        boolean success = false;
        if (isLoaded()) {
            this.redrawBannerAd(true);
            this.isHidden = false;
            success = true;
        }
        return success;
    }

    public void hideAd() {
        this.redrawBannerAd(false);
        this.isHidden = true;
    }

    public void pause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    public void resume() {
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    /**
     * Removing all views detaches the AdView from the overlay before it is destroyed and dropped.
     */
    public void destroy() {
        if (bannerAdLayout != null) {
            bannerAdLayout.removeAllViews();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        bannerAdView = null;
        listener = null;
        adState = GfxAdsProviderState.Idle;
    }

    public GfxAdsProviderState getState() { return adState; }

    public boolean isLoaded() {
        if (bannerAdView == null) {
            return false;
        }
        return adState == GfxAdsProviderState.Loaded;
    }

    public boolean canServe(GfxAdsAdType adType) {
        // Checks the argument, not the stored adType field; only the two banner types qualify.
        if(adType == GfxAdsAdType.BannerBottom || adType == GfxAdsAdType.BannerTop) { return true; }
        return false;
    }
}
