// Stand-in for the Marmalade engine's loader activity (the host engine, not rebuilt here): an
// Activity that makes itself the static m_Activity when it is created, as the engine's does.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity {
    public static LoaderActivity m_Activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_Activity = this;
    }
}
