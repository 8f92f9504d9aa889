package com.solvinix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side of GfxAds (the JNI host, not rebuilt here): it implements
 * the native onExitAdClosed by printing what the native side is told and counting the calls.
 */
@Implements(GfxAds.class)
public class ShadowGfxAds {
    public static int exitAdClosedCalls = 0;

    @Implementation
    protected void onExitAdClosed() {
        exitAdClosedCalls++;
        System.out.println("native: exit ad closed");
    }
}
