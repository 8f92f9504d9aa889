/*
 * Building Main with Robolectric's full setup should make it LoaderActivity's static m_Activity
 * and start Heyzap.
 */
package com.solvinix.clashofmageslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.solvinix.GfxAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startsFromItsManifestAndStartsHeyzapWithTheActivity() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertSame(main, LoaderActivity.m_Activity);

        GfxAds ads = new GfxAds();
        ads.createAd("start", 2);
        ads.addAdProvider("start", "HEYZAP", "");
        // Heyzap's fetch here fails unless HeyzapAds.start ran, so this load succeeding shows Main
        // started Heyzap.
        assertEquals(1, ads.loadAd("start"));
        assertEquals(1, ads.isLoaded("start"));
        ads.finalize();
    }
}
