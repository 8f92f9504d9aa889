// Stand-in for AdMob's interstitial ad (an ad service, not rebuilt here): its load fails when its
// ad unit id is empty and succeeds otherwise; a show of a loaded ad opens it, then closes it as
// the player dismisses it, and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener adListener = null;
    private boolean loaded = false;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (adListener == null) return;
        if (loaded) adListener.onAdLoaded();
        else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
