// Stand-in for the Heyzap SDK's video ads (an ad service, not rebuilt here); see HeyzapAds.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class VideoAd {
    private static final HeyzapAds.Kind kind = new HeyzapAds.Kind();

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        kind.setOnStatusListener(listener);
    }

    public static void fetch(String tag) {
        kind.fetch(tag);
    }

    public static boolean isAvailable(String tag) {
        return kind.isAvailable(tag);
    }

    public static void display(Activity activity, String tag) {
        kind.display(activity, tag);
    }
}
