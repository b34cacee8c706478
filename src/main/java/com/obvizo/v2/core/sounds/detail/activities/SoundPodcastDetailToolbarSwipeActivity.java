package com.obvizo.v2.core.sounds.detail.activities;

/**
 * A podcast's detail, its toolbar at the bottom, going away as the page scrolls down.
 */
public class SoundPodcastDetailToolbarSwipeActivity extends SoundDetailBaseActivity {

    /**
     * The toolbar sits at the bottom and leaves as the page scrolls down.
     */
    @Override
    protected ToolbarPlacement getToolbarPlacement() {
        return ToolbarPlacement.SWIPE;
    }
}
