package com.obvizo.v2.core.common.activities;

import android.content.Intent;

/**
 * Receives the links to the app's site (the manifest's https filter) and hands them to the launcher.
 */
public class ExternalOpeningActivity extends AbsExternalOpeningActivity {

    @Override
    protected Intent getStartupActivityIntent() {
        // Goes through the launcher so the settings load before the link opens.
        return new Intent(this, SplashscreenActivity.class);
    }
}
