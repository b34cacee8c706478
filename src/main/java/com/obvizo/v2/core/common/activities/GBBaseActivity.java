package com.obvizo.v2.core.common.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.stats.StatsManager;

/**
 * Base of the app's screens; counts the screens in the foreground for GBApplication, and tracks the stats while one is.
 */
public abstract class GBBaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Counted in onStart and uncounted in onStop, so 0 means no screen in the foreground.
        GBApplication.incrementCounter();
        if (!StatsManager.getInstance().getIfStatManagerIsTracking())
            StatsManager.getInstance().startTracking();
        StatsManager.getInstance().startTrackingExternStats(this);
    }

    @Override
    protected void onStop() {
        // Decrement before the check. Android starts the next screen before stopping the previous
        // one, so switching screens never reaches 0; only the last screen stopping does.
        GBApplication.decrementCounter();
        if (GBApplication.getCounterStateForBackground() == 0)
            StatsManager.getInstance().stopTracking();
        StatsManager.getInstance().stopTrackingExternStats(this);
        super.onStop();
    }
}
