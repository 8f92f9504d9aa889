/*
 * Exposes an ad registry to Marmalade native code. Ads are created by name and given an ordered
 * list of network providers, then loaded, shown, hidden and queried by name, with 1 and 0 meaning
 * yes and no. The constructor publishes the instance statically and subscribes it to activity
 * lifecycle events, which it passes to each ad and on to each provider. Heyzap status callbacks
 * arrive keyed by tag and go to the Heyzap provider of the ad with that name.
 */
package com.solvinix;

import android.widget.Toast;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GfxAds implements GfxActivityEventHandler {

    private static final int cAdTypeBannerBottom = 0;
    private static final int cAdTypeBannerTop = 1;
    private static final int cAdTypeInterstitial = 2;

    public static GfxAds theGfxAds = null;
    private List<GfxAdsAd> ads = new ArrayList<GfxAdsAd>();
    private boolean exitAdCreated = false;

    /**
     * Serves both Heyzap interstitial and video ads; routed callbacks do nothing when no ad
     * matches the tag or the ad has no Heyzap provider.
     */
    private HeyzapAds.OnStatusListener HeyzapAdListener = new HeyzapAds.OnStatusListener() {
        @Override
        public void onShow(String tag) { }

        @Override
        public void onClick(String tag) { }

        @Override
        public void onHide(String tag) {
            GfxAdsAd theAd = findAdByName(tag);
            if(theAd != null) {
                GfxAdsProviderHeyzap theProvider = theAd.findProvider(GfxAdsProviderHeyzap.class);
                if(theProvider != null) {
                    theProvider.adListener.onHide(tag);
                }
            }
        }

        // A failed show is passed on as a hide, so the provider sees the same event either way.
        @Override
        public void onFailedToShow(String tag) {
            onHide(tag);
        }

        @Override
        public void onAvailable(String tag) {
            GfxAdsAd theAd = findAdByName(tag);
            if(theAd != null) {
                GfxAdsProviderHeyzap theProvider = theAd.findProvider(GfxAdsProviderHeyzap.class);
                if(theProvider != null) {
                    theProvider.adListener.onAvailable(tag);
                }
            }
        }

        @Override
        public void onFailedToFetch(String tag) {
            GfxAdsAd theAd = findAdByName(tag);
            if(theAd != null) {
                GfxAdsProviderHeyzap theProvider = theAd.findProvider(GfxAdsProviderHeyzap.class);
                if(theProvider != null) {
                    theProvider.adListener.onFailedToFetch(tag);
                }
            }
        }

        @Override
        public void onAudioStarted() { }

        @Override
        public void onAudioFinished() { }
    };

    /**
     * Maps Marmalade's ad type codes: 0 gives BannerBottom and 1 gives BannerTop. Any other value,
     * such as 2 or 7, falls through to the Interstitial default, and Video is never produced.
     */
    private GfxAdsAdType IntToAdType(int adTypeInt) {
        GfxAdsAdType type = GfxAdsAdType.Interstitial;
        switch (adTypeInt) {
            case (cAdTypeBannerBottom) :
                type = GfxAdsAdType.BannerBottom;
                break;
            case (cAdTypeBannerTop) :
                type = GfxAdsAdType.BannerTop;
                break;
        }
        return type;
    }

        /**
         * Sets the static instance that notifyExitAdClosed relies on, then hooks into activity
         * lifecycle and Heyzap status events.
         */
        public GfxAds() {
            // set the neccessary references, register listeners etc
            theGfxAds = this;
            GfxActivityExt.registerEventHandler(this);
            InterstitialAd.setOnStatusListener(HeyzapAdListener);
            VideoAd.setOnStatusListener(HeyzapAdListener);
        }

        // GfxActivityEventHandler interface implementation
        @Override
        public void onActivityPause() {
            for(Iterator<GfxAdsAd> it = ads.iterator(); it.hasNext();) { it.next().pause(); }
        }

        @Override
        public void onActivityResume() {
            for(Iterator<GfxAdsAd> it = ads.iterator(); it.hasNext();) { it.next().resume(); }
        }

        @Override
        public void onActivityDestroy() {
            for(Iterator<GfxAdsAd> it = ads.iterator(); it.hasNext();) { it.next().destroy(); }
        }

        @Override
        public void finalize() {
            GfxActivityExt.unregisterEventHandler(this);
            theGfxAds = null;
        }

        // Shows a quick toast message on the UI thread.
        public static void showToast(final String message) {
            LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(LoaderActivity.m_Activity, message, Toast.LENGTH_LONG).show();
                }
            });
        }

        /**
         * Linear, case-insensitive search that returns the first match, so when two ads share a
         * name the later ones are never reached; returns null when none matches.
         */
        private GfxAdsAd findAdByName(String adName) {
            for(GfxAdsAd ad : ads) {
                if(ad.getName().compareToIgnoreCase(adName) == 0) {
                    return ad;
                }
            }
            return null;
        }

        public void createAd(String adName, int adTypeInt) {
            GfxAdsAdType adType = IntToAdType(adTypeInt);
            GfxAdsAd theAd = new GfxAdsAd(adName, adType, false);
            ads.add(theAd);
        }

        // Creates, at most once, an interstitial "exit" ad that fires off
        // a native callback when it is closed.
        public void createAdOnExit(String adName) {
            // Later calls are ignored even with a different name. A name already used by createAd
            // keeps resolving to that earlier ad.
            if(!exitAdCreated) {
                exitAdCreated = true;
                GfxAdsAd theAd = new GfxAdsAd(adName, GfxAdsAdType.Interstitial, true);
                ads.add(theAd);
            }
        }

        /**
         * Providers are tried in the order they are added here. Unknown provider names and missing
         * ads are ignored, and addProvider silently drops a provider whose canServe rejects the
         * ad's type.
         */
        public void addAdProvider(String adName, String providerName, String providerKey) {
            GfxAdsAd theAd = findAdByName(adName);
            if(theAd != null) {
                if(providerName.compareToIgnoreCase("ADMOB") == 0) {
                    // we have three possible admob types
                    if(theAd.isBanner()) {
                        theAd.addProvider(new GfxAdsProviderAdmob(providerKey, theAd.getAdType()));
                    } else {
                        theAd.addProvider(new GfxAdsProviderAdmobInterstitial(providerKey, theAd.getAdType()));
                    }
                } else if(providerName.compareToIgnoreCase("HEYZAP") == 0) {
                    // Gets the ad name rather than providerKey; the status listener looks ads up
                    // by tag, which links callbacks to this ad.
                    theAd.addProvider(new GfxAdsProviderHeyzap(adName, theAd.getAdType()));
                }
            }
        }

        // Marmalade access to loading an ad
        public int loadAd(String adName) {
            // A 1 means the current provider accepted the request. AdMob providers accept before
            // the request even runs, so readiness must be polled with isLoaded.
            int success = 0;
            GfxAdsAd theAd = findAdByName(adName);
            if(theAd != null && theAd.load()) { success = 1; };
            return success;
        }

        // Marmalade access to showing an ad
        public int showAd(String adName) {
            int success = 0;
            GfxAdsAd theAd = findAdByName(adName);
            if(theAd != null && theAd.show()) { success = 1; };
            return success;
        }

        // Marmalade access to hiding an ad
        public void hideAd(String adName) {
            GfxAdsAd theAd = findAdByName(adName);
            if(theAd != null) { theAd.hide(); }
        }

        // Marmalade access to checking an ad
        public int isLoaded(String adName) {
            int success = 0;
            GfxAdsAd theAd = findAdByName(adName);
            if(theAd != null && theAd.isLoaded()) { success = 1; };
            return success;
        }

        // Marmalade access to checking an ad
        public int isFailed(String adName) {
            int success = 0;
            GfxAdsAd theAd = findAdByName(adName);
            // Becomes 1 only after the last provider in the chain has failed, and drops back to 0
            // on the next loadAd.
            if(theAd != null && theAd.isFailed()) { success = 1; };
            return success;
        }

        /**
         * Static so GfxAdsAd can reach the native callback without holding a GfxAds; does nothing
         * if no instance exists.
         */
        public static void notifyExitAdClosed() {
            if(theGfxAds != null) {
                theGfxAds.onExitAdClosed();
            }
        }

        /**
         * Implemented in native code through JNI.
         */
        private native void onExitAdClosed();
    }
