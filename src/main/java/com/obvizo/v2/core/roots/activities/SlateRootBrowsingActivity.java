package com.obvizo.v2.core.roots.activities;

import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.SlateMenuRecyclerAdapter;

/**
 * The Slate browsing mode: the section, and its menu over the whole screen, shown by the navbar's menu button and
 * hidden by a tap on a link or by the back button.
 */
public class SlateRootBrowsingActivity extends SwipeRootBrowsingActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.slate_root_activity;
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE;
    }

    @Override
    protected GBBaseRecyclerAdapter createMenuAdapter(String name) {
        return new SlateMenuRecyclerAdapter(this, new GBBaseAdapterConfigs.Builder().build(), name);
    }

    @Override
    protected int getMenuWidth() {
        // This is a LayoutParams constant, not a pixel size. The menu fills the screen, and
        // onCreate applies the value unchanged.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open menu. Back reaches RootActivity only once the
        // menu is hidden.
        if (isMenuOpen()) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
