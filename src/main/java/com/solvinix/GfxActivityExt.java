/*
 * Extends the Marmalade loader activity to start Heyzap on creation and to fan its pause, resume
 * and destroy events out to every registered GfxActivityEventHandler. Handlers sit in a static
 * list, so registrations outlive any single activity instance. Each lifecycle method runs the
 * superclass step before notifying the handlers in registration order.
 */
package com.solvinix;

import android.os.Bundle;

import com.heyzap.sdk.ads.HeyzapAds;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GfxActivityExt extends LoaderActivity {

    /**
     * Registering the same handler twice means it is notified twice, and each remove call drops
     * one occurrence.
     */
    private static List<GfxActivityEventHandler> eventHandlers = new ArrayList<GfxActivityEventHandler>();

    public static void registerEventHandler(GfxActivityEventHandler handler) {
        eventHandlers.add(handler);
    }

    public static void unregisterEventHandler(GfxActivityEventHandler handler) {
        eventHandlers.remove(handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", LoaderActivity.m_Activity, 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for(Iterator<GfxActivityEventHandler> it = eventHandlers.iterator(); it.hasNext();) { it.next().onActivityDestroy(); }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for(Iterator<GfxActivityEventHandler> it = eventHandlers.iterator(); it.hasNext();) { it.next().onActivityPause(); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for(Iterator<GfxActivityEventHandler> it = eventHandlers.iterator(); it.hasNext();) { it.next().onActivityResume(); }
    }

    @Override
    public void onBackPressed() {
        HeyzapAds.onBackPressed();
    }

}
