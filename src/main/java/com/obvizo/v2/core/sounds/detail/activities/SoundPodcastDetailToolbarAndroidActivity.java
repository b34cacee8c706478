package com.obvizo.v2.core.sounds.detail.activities;

/**
 * A podcast's detail, its toolbar's buttons in an Android toolbar.
 */
public class SoundPodcastDetailToolbarAndroidActivity extends SoundDetailBaseActivity {

    /**
     * The toolbar's buttons go in the Android toolbar.
     */
    @Override
    protected ToolbarPlacement getToolbarPlacement() {
        return ToolbarPlacement.ANDROID;
    }
}
