package com.obvizo.v2.core.common.activities;

/**
 * A section opened from a link, a menu or a widget, over the root screen: its navbar has a back button.
 */
public class HomeRootActivity extends RootActivity {

    @Override
    protected boolean hasBackButton() {
        // Unlike RootActivity's default, the navbar shows a back button.
        return true;
    }
}
