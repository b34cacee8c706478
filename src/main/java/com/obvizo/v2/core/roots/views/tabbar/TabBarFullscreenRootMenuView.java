/*
 * Builds a full-size GBRecyclerView showing the given indicators through a
 * TabBarMenuRecyclerAdapter, created with default configs and a fixed string tag.
 */
package com.obvizo.v2.core.roots.views.tabbar;

import android.content.Context;
import android.widget.FrameLayout;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.roots.adapters.TabBarMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

import java.util.List;

/**
 * The tab bar's "other" page: the links that do not fit in the bar, one under another.
 */
public class TabBarFullscreenRootMenuView extends FrameLayout {

    private final TabBarMenuRecyclerAdapter mAdapter;

    public TabBarFullscreenRootMenuView(Context context, List<GBBaseBrowsingElementIndicator> indicators) {
        super(context);
        GBRecyclerView list = new GBRecyclerView(context);
        mAdapter = new TabBarMenuRecyclerAdapter(context, new GBBaseAdapterConfigs.Builder().build(), "tabbar_fullscreen_menu");
        list.setGBAdapter(mAdapter);
        mAdapter.addListData(indicators, true);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void refreshUIElements() {
        // This rebinds every row from the indicators the adapter already holds; nothing is added
        // or removed here.
        mAdapter.notifyDataSetChanged();
    }
}
