/*
 * Each test builds Main through Robolectric's full lifecycle, makes a fresh GfxAds and drives it
 * the way the native side would. Ads are registered by name and type code with createAd, then
 * given providers with addAdProvider. Each test then reads the 1-or-0 results of loadAd, showAd,
 * isLoaded and isFailed. Effects are checked through the banner layouts in the content frame,
 * Heyzap's back-key handling, toasts and the ShadowGfxAds exit counter.
 */
package com.solvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvinix.clashofmageslite.Main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The ad calls, made as the game's native side makes them to GfxAds. */
@RunWith(RobolectricTestRunner.class)
public class GfxAdsTest {
    /**
     * Rebuilt for each test; its content frame is where banner layouts appear.
     */
    private ActivityController<Main> controller;
    private GfxAds ads;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(Main.class).setup();
        ads = new GfxAds();
    }

    @After
    public void unregister() {
        ads.finalize();
    }

    /**
     * Registers an ad with one provider; later addAdProvider calls append more providers, which
     * are tried in order when a load fails.
     */
    private void create(String name, int type, String provider, String key) {
        ads.createAd(name, type);
        ads.addAdProvider(name, provider, key);
    }

    /** The layouts that banners add over the content, in load order. */
    private LinearLayout bannerLayout(int index) {
        // The test at 136 shows the content frame holds only banner layouts, so index 0 is the
        // first banner loaded.
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        return (LinearLayout) content.getChildAt(index);
    }

    @Test
    public void backClosesTheHeyzapAdThatIsUpAndItReloads() {
        // The provider is added under another case of the name: Heyzap's tag still finds the ad.
        create("Between", 2, "heyzap", "");
        assertEquals(1, ads.loadAd("between"));
        assertEquals(1, ads.showAd("between"));
        // Heyzap's display removes the tag from the available set, so the ad reads as not loaded
        // while it is up.
        assertEquals(0, ads.isLoaded("between"));

        // HeyzapAds.onBackPressed hides the ad and fires onHide, after which GfxAds is expected to
        // fetch again.
        controller.get().onBackPressed();
        assertEquals(1, ads.isLoaded("between"));

        // No Heyzap ad is up now, yet the test still expects the press not to finish the activity.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void destroyResetsEveryProviderAndRemovesTheBanner() {
        create("bottom", 0, "ADMOB", "unit");
        create("between", 2, "ADMOB", "unit");
        ads.loadAd("bottom");
        ads.loadAd("between");
        ads.showAd("bottom");

        // The lifecycle steps run in Android's order; the banner's layout stays at index 0 but
        // loses its AdView.
        controller.pause().stop().destroy();
        assertEquals(0, ads.isLoaded("bottom"));
        assertEquals(0, ads.isLoaded("between"));
        assertEquals(0, bannerLayout(0).getChildCount());
    }

    @Test
    public void typeCodesGiveBannersOrInterstitialsAndAdmobServesBoth() {
        create("bottom", 0, "ADMOB", "unit");
        create("between", 2, "admob", "unit");
        // Type codes 0 and 1 are banners and 2 is an interstitial; 7 is unknown yet still loads
        // with Heyzap. Provider names match regardless of case.
        create("unknown", 7, "HEYZAP", "");
        assertEquals(1, ads.loadAd("bottom"));
        assertEquals(1, ads.loadAd("between"));
        assertEquals(1, ads.loadAd("unknown"));
        // Only the banner lays a view over the content.
        assertEquals(1, ((ViewGroup) bannerLayout(0).getParent()).getChildCount());
    }

    @Test
    public void aFailedProviderHandsOnToTheNextAndTheLastFailureFailsTheAd() {
        // An empty unit id makes AdMob's load fail with ERROR_CODE_INVALID_REQUEST, so the second
        // provider, "unit", is tried and loads.
        create("between", 2, "ADMOB", "");
        ads.addAdProvider("between", "ADMOB", "unit");
        assertEquals(1, ads.loadAd("between"));
        assertEquals(1, ads.isLoaded("between"));
        assertEquals(0, ads.isFailed("between"));

        create("failing", 2, "ADMOB", "");
        ads.addAdProvider("failing", "ADMOB", "");
        // loadAd returns 1 once a load is started, even though both providers here then fail.
        assertEquals(1, ads.loadAd("failing"));
        assertEquals(0, ads.isLoaded("failing"));
        assertEquals(1, ads.isFailed("failing"));

        // A load after the ad failed starts over, so when it then loads it is no longer failed.
        ads.addAdProvider("failing", "ADMOB", "unit");
        ads.loadAd("failing");
        assertEquals(1, ads.isLoaded("failing"));
        assertEquals(0, ads.isFailed("failing"));
    }

    @Test
    public void bannersShowAtTheirEdgeAndHide() {
        create("bottom", 0, "ADMOB", "unit");
        create("top", 1, "ADMOB", "unit");
        ads.loadAd("bottom");
        ads.loadAd("top");
        // The AdView is the layout's only child and stays GONE after loading until showAd.
        View bottomBanner = bannerLayout(0).getChildAt(0);
        assertEquals(View.GONE, bottomBanner.getVisibility());

        assertEquals(1, ads.showAd("bottom"));
        assertEquals(View.VISIBLE, bottomBanner.getVisibility());
        // Masking drops the horizontal gravity bits, so only the bottom or top edge is compared.
        assertEquals(Gravity.BOTTOM, bannerLayout(0).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(Gravity.TOP, bannerLayout(1).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

        ads.hideAd("bottom");
        assertEquals(View.GONE, bottomBanner.getVisibility());
    }

    @Test
    public void anAdmobInterstitialShowsAndIsReadyAgainAfterItCloses() {
        create("between", 2, "ADMOB", "unit");
        ads.loadAd("between");
        // AdMob's show opens and closes at once and uses the ad up, so isLoaded being 1 means
        // GfxAds loaded again on close.
        assertEquals(1, ads.showAd("between"));
        assertEquals(1, ads.isLoaded("between"));
    }

    @Test
    public void theExitAdIsMadeOnceAndTellsTheNativeSideWhenItCloses() {
        // The counter is static, so the test compares against a baseline instead of zero.
        int calls = ShadowGfxAds.exitAdClosedCalls;
        ads.createAdOnExit("exit");
        ads.createAdOnExit("second");
        ads.addAdProvider("second", "ADMOB", "unit");
        // The second createAdOnExit makes no ad, so a provider for "second" has nothing to attach
        // to.
        assertEquals(0, ads.loadAd("second"));

        // Not loaded: nothing shows, and the native side is still told.
        ads.addAdProvider("exit", "ADMOB", "unit");
        assertEquals(0, ads.showAd("exit"));
        assertEquals(calls + 1, ShadowGfxAds.exitAdClosedCalls);

        ads.loadAd("exit");
        assertEquals(1, ads.showAd("exit"));
        assertEquals(calls + 2, ShadowGfxAds.exitAdClosedCalls);
    }

    @Test
    public void showToastShowsTheMessage() {
        GfxAds.showToast("See you");
        assertEquals("See you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownNamesAndProvidersThatCantServeAreIgnored() {
        // No ad named "missing" exists, so the provider is dropped.
        ads.addAdProvider("missing", "ADMOB", "unit");
        assertEquals(0, ads.loadAd("missing"));

        create("bottom", 0, "HEYZAP", "");
        // Neither HEYZAP nor OTHER serves a banner, so the ad has nothing to load.
        ads.addAdProvider("bottom", "OTHER", "unit");
        assertEquals(0, ads.loadAd("bottom"));

        ads.addAdProvider("BOTTOM", "ADMOB", "unit");
        assertEquals(1, ads.loadAd("Bottom"));
        assertEquals(1, ads.isLoaded("bottom"));
    }
}
