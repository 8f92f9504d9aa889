// Stand-in for the Heyzap ad SDK (an ad service, not rebuilt here): no network, no ad content.
// A fetch makes its tag available once Heyzap was started; a display uses the ad up and keeps it
// up until the back key closes it. Each event goes to the listener of its ad kind.
package com.heyzap.sdk.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class HeyzapAds {
    public interface OnStatusListener {
        void onShow(String tag);
        void onClick(String tag);
        void onHide(String tag);
        void onFailedToShow(String tag);
        void onAvailable(String tag);
        void onFailedToFetch(String tag);
        void onAudioStarted();
        void onAudioFinished();
    }

    private static Activity startedWith = null;
    private static Kind shownKind = null;
    private static String shownTag = null;

    public static void start(String publisherId, Activity activity, int flags) {
        startedWith = activity;
    }

    /** Closes the ad that is up; false when none is. */
    public static boolean onBackPressed() {
        if (shownKind == null) return false;
        Kind kind = shownKind;
        String tag = shownTag;
        shownKind = null;
        shownTag = null;
        if (kind.listener != null) kind.listener.onHide(tag);
        return true;
    }

    /** The state of one ad kind (interstitial or video). */
    static class Kind {
        private OnStatusListener listener = null;
        private final Set<String> available = new HashSet<String>();

        void setOnStatusListener(OnStatusListener statusListener) {
            listener = statusListener;
        }

        void fetch(String tag) {
            if (startedWith == null || tag == null || tag.isEmpty()) {
                if (listener != null) listener.onFailedToFetch(tag);
                return;
            }
            available.add(tag);
            if (listener != null) listener.onAvailable(tag);
        }

        boolean isAvailable(String tag) {
            return available.contains(tag);
        }

        void display(Activity activity, String tag) {
            if (!available.remove(tag)) {
                if (listener != null) listener.onFailedToShow(tag);
                return;
            }
            shownKind = this;
            shownTag = tag;
            if (listener != null) listener.onShow(tag);
        }
    }
}
