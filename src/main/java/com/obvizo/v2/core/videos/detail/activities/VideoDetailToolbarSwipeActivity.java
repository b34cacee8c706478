package com.obvizo.v2.core.videos.detail.activities;

/**
 * A video's detail, its toolbar at the bottom, going away as the page scrolls down.
 */
public class VideoDetailToolbarSwipeActivity extends VideoDetailBaseActivity {

    @Override
    protected ToolbarPlacement getToolbarPlacement() {
        // The toolbar sits at the bottom and hides as the page scrolls down.
        return ToolbarPlacement.SWIPE;
    }
}
