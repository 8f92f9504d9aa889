/*
 * Holds one named ad and walks an ordered chain of providers. Load asks the provider at the
 * current index. A failure report moves the index on and loads again, and a success records that
 * provider as the one to show. When the last provider fails, the ad is marked failed until the
 * next load starts over at the first. On close, the ad either reloads or, for an exit ad, calls
 * back to native code.
 */
package com.solvinix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GfxAdsAd implements GfxAdsResult {
    private String name;
    private GfxAdsAdType type;
    private boolean allFailed = false;
    private boolean notifyOnClose = false;
    private int currentProvider = 0;
    private List<GfxAdsProvider> providers = new ArrayList<GfxAdsProvider>();
    private GfxAdsProvider activeProvider = null;

    public GfxAdsAd(String adName, GfxAdsAdType adType, boolean notifyOnExit) {
        name = adName;
        type = adType;
        notifyOnClose = notifyOnExit;
    }

    private GfxAdsProvider getProviderByIdx(int idx) {
        if(idx >= providers.size()) { return null; }
        return providers.get(idx);
    }

    String getName() { return name; }

    public boolean addProvider(GfxAdsProvider newProvider) {
        // Providers that cannot serve this ad's type are refused, so the chain only holds usable
        // ones.
        if(!newProvider.canServe(type)) { return false; }
        providers.add(newProvider);
        return true;
    }

    public boolean isBanner() {
        // Every type except Interstitial counts as a banner, Video included.
        if(type == GfxAdsAdType.Interstitial) { return false; }
        return true;
    }

    public boolean isLoaded() {
        if(activeProvider == null) { return false; }
        return activeProvider.isLoaded();
    }

    public boolean isFailed() { return allFailed; }

    public GfxAdsAdType getAdType() { return type; }

    public boolean load() {
        // A load after every provider has failed starts the fallback over at the first one.
        if(allFailed) { reset(); }
        GfxAdsProvider provider = getProviderByIdx(currentProvider);
        // With no providers, or an index past the end, there is nothing to load.
        if(provider == null) { return false; }
        return provider.loadAd(this);
    }

    public boolean show() {
        if(!isLoaded()) {
            if(notifyOnClose) {
                GfxAds.notifyExitAdClosed();
            }
            return false;
        }
        // Hides every loaded provider, including the active one, before showing the active one.
        hide();
        boolean success = activeProvider.showAd();

        if(!success && notifyOnClose) {
            GfxAds.notifyExitAdClosed();
        }
        return success;
    }

    public void hide() {
        for(Iterator<GfxAdsProvider> it = providers.iterator(); it.hasNext(); ) {
            GfxAdsProvider theProvider = it.next();
            if(theProvider.isLoaded()) { theProvider.hideAd(); }
        }
    }

    public void reset() {
        currentProvider = 0;
        activeProvider = null;
        allFailed = false;
    }

    public void finalize() { }

    public void pause() {
        for(Iterator<GfxAdsProvider> it = providers.iterator(); it.hasNext(); ) { it.next().pause(); }
    }

    public void resume() {
        for(Iterator<GfxAdsProvider> it = providers.iterator(); it.hasNext(); ) { it.next().resume(); }
    }

    public void destroy() {
        for(Iterator<GfxAdsProvider> it = providers.iterator(); it.hasNext(); ) { it.next().destroy(); }
    }

    /**
     * Returns the first provider that is an instance of the given class, or null.
     */
    public <T> T findProvider(Class<T> providerType) {
        for(Iterator<GfxAdsProvider> it = providers.iterator(); it.hasNext(); ) {
            Object providerObj = it.next();
            if(providerType.isInstance(providerObj)) {
                return providerType.cast(providerObj);
            }
        }
        return null;
    }

    // implement GfxAdsResult interface, which will be called from an individual ad provider
    public void onAdLoaded(GfxAdsProvider provider) {
        // isLoaded and show work through this provider from now on until reset clears it.
        activeProvider = provider;
    }

    public void onAdFailed(GfxAdsProvider provider) {
        // this adProvider has failed us, move on to the next one in the list
        if(currentProvider + 1 < providers.size()) {
            currentProvider++;
            load();
        } else {
            allFailed = true;
        }
    }

    public void onAdClosed(GfxAdsProvider provider) {
        if (notifyOnClose) {
            GfxAds.notifyExitAdClosed();
        } else {
            load();
        }
    }
}
