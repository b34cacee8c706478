/*
 * Narrows the Swipe mode's drawer menu. It keeps the parent's drawer setup and menu building, and
 * changes only three things: the mode type, which picks the settings read; the cell adapter for
 * each menu list; and a pixel width taken from its own dimension resource.
 */
package com.obvizo.v2.core.roots.activities;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.LittleSwipeMenuRecyclerAdapter;

/**
 * The LittleSwipe browsing mode: the Swipe mode's drawer, narrow.
 */
public class LittleSwipeRootBrowsingActivity extends SwipeRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE;
    }

    @Override
    protected GBBaseRecyclerAdapter createMenuAdapter(String name) {
        // Called once for each menu list (header, body and footer) when the parent fills its
        // lists, so each list gets its own LittleSwipe adapter.
        return new LittleSwipeMenuRecyclerAdapter(this, new GBBaseAdapterConfigs.Builder().build(), name);
    }

    @Override
    protected int getMenuWidth() {
        return getResources().getDimensionPixelSize(R.dimen.browsing_little_swipe_menu_width);
    }
}
