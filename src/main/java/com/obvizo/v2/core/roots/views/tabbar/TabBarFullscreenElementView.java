/*
 * Inflates the row layout for one link of the "other" page and hands out its icon, title and
 * bullet views for binding. Each getter looks its view up with findViewById on every call instead
 * of keeping it in a field.
 */
package com.obvizo.v2.core.roots.views.tabbar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.BulletCounterView;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A link of the tab bar's "other" page: a row with its icon, title and bullet.
 */
public class TabBarFullscreenElementView extends RelativeLayout {

    public TabBarFullscreenElementView(Context context) {
        super(context);
        // The layout is inflated into this view itself, so the getters find its children directly
        // under it.
        inflate(context, R.layout.browsing_swipe_classic_link_layout, this);
    }

    public ImageView getViewImageIcon() {
        return findViewById(R.id.iv_browsing_element_icon);
    }

    public GBTextView getViewTextTitle() {
        return findViewById(R.id.tv_browsing_element_title);
    }

    public BulletCounterView getViewBulletCounter() {
        return findViewById(R.id.view_bullet_counter);
    }
}
