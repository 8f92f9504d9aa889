// Stand-in for AdMob's ad request (an ad service, not rebuilt here): it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code that a load reports when its ad unit id is empty. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() { }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
