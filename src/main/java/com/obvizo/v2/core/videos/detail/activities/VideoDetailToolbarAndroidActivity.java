package com.obvizo.v2.core.videos.detail.activities;

/**
 * A video's detail, its toolbar's buttons in an Android toolbar.
 */
public class VideoDetailToolbarAndroidActivity extends VideoDetailBaseActivity {

    @Override
    protected ToolbarPlacement getToolbarPlacement() {
        // The toolbar's buttons go into the Android toolbar, not above the page.
        return ToolbarPlacement.ANDROID;
    }
}
