/*
 * Builds the TabBar root. buildMenu sorts the mode's root indicators:
 * TabBarFullscreenClassicLinkIndicator instances go to a full-screen menu view, and all others go
 * to a horizontal bar adapter. Both are kept in fields so refreshMenu can update them together,
 * which means buildMenu must run before refreshMenu. A tap on the "other" element swaps the
 * content for a fragment showing the full-screen view; any other tap goes to the base handling.
 */
package com.obvizo.v2.core.roots.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.TabBarMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.fragments.TabbarRootOtherMenuFragment;
import com.obvizo.v2.core.roots.indicators.BrowsingIndicatorsManager;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.tabbar.TabBarFullscreenClassicLinkIndicator;
import com.obvizo.v2.core.roots.views.tabbar.TabBarFullscreenRootMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * The TabBar browsing mode: the section over a bar of tabs. With more than five links the bar shows four and
 * "other", whose page lists the rest.
 */
public class TabBarRootBrowsingActivity extends RootActivity {

    private TabBarMenuRecyclerAdapter mBarAdapter;
    private TabBarFullscreenRootMenuView mFullscreenMenuView;

    @Override
    protected int getLayoutId() {
        return R.layout.tabbar_root_activity;
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR;
    }

    @Override
    protected void buildMenu() {
        List<GBBaseBrowsingElementIndicator> bar = new ArrayList<>();
        List<GBBaseBrowsingElementIndicator> fullscreen = new ArrayList<>();
        for (GBBaseBrowsingElementIndicator indicator : prepareIndicators(BrowsingIndicatorsManager.getRootListIndicators(getBrowsingModeType()))) {
            (indicator instanceof TabBarFullscreenClassicLinkIndicator ? fullscreen : bar).add(indicator);
        }
        if (!bar.isEmpty()) {
            // Only the final bar indicator is flagged as last in its group. The guard skips an
            // empty bar.
            bar.get(bar.size() - 1).setTheLastInTheGroup(true);
        }
        mBarAdapter = new TabBarMenuRecyclerAdapter(this,
                new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(RecyclerView.HORIZONTAL).build(), "tabbar");
        ((GBRecyclerView) findViewById(R.id.root_tabbar)).setGBAdapter(mBarAdapter);
        mBarAdapter.addListData(bar, true);
        mFullscreenMenuView = new TabBarFullscreenRootMenuView(this, fullscreen);
    }

    @Override
    protected void refreshMenu() {
        mBarAdapter.notifyDataSetChanged();
        mFullscreenMenuView.refreshUIElements();
    }

    /**
     * "other" shows the page of the links that are not in the bar.
     */
    @Override
    public void onClick(GBBaseBrowsingElementItem element) {
        if (element.getElementItemType() != GBBaseBrowsingElementItem.ElementItemType.GBELEMENT_TABBAROTHERMENU) {
            super.onClick(element);
            return;
        }
        TabbarRootOtherMenuFragment other = new TabbarRootOtherMenuFragment();
        other.attachTabbarFullscreenMenuView(mFullscreenMenuView);
        // The fragment replaces whatever fills root_content and is handed the same full-screen
        // view that refreshMenu refreshes.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_content, other).commit();
        // Marks as selected only the indicator whose data is the tapped element and clears every
        // other. The refresh then shows the new selection in both the bar and the full-screen
        // view.
        for (GBBaseBrowsingElementIndicator indicator : mMenuIndicators) {
            indicator.setSelectedElement(indicator.getObjectData() == element);
        }
        refreshMenu();
    }
}
