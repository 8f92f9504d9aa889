// Stand-in for AdMob's banner view (an ad service, not rebuilt here): a real View of the banner's
// size, a plain grey box in place of ad content, whose load fails when its ad unit id is empty and
// succeeds otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View {
    private String adUnitId = "";
    private AdListener adListener = null;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adListener == null) return;
        if (TextUtils.isEmpty(adUnitId)) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        else adListener.onAdLoaded();
    }

    public void pause() { }

    public void resume() { }

    /** A destroyed view reports nothing more. */
    public void destroy() {
        adListener = null;
    }
}
