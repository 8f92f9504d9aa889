/*
 * Callbacks that receive the host activity's pause, resume and destroy events.
 */
package com.solvinix;

public interface GfxActivityEventHandler {
    void onActivityPause();
    void onActivityResume();
    void onActivityDestroy();
}
