/*
 * Lays out the OldGrid root. onCreate binds the dot indicator to the grid pager and colours the
 * menu background. buildMenu then fills the header and footer zones with static views and hands
 * the body indicators to a paged grid adapter. Every setting is read for the single OLDGRID mode
 * held in MODE. Taps on grid elements skip the base click handling and open the element's link
 * navigation directly.
 */
package com.obvizo.v2.core.roots.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.views.PagerBaseIndicatorDots;
import com.obvizo.v2.core.common.views.ViewPagerIndicatorDots;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.OldGridPagerAdapter;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.BrowsingIndicatorsManager;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The OldGrid browsing mode: the root is a grid of the menu's links in pages of nbIcons, with dots, under the
 * menu's header and over its footer. A tap opens its link over the grid: a section opens with a back button.
 */
public class OldGridRootBrowsingActivity extends RootActivity {

    private static final BrowsingSettings.GBBrowsingModeType MODE = BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID;

    @Override
    protected int getLayoutId() {
        return R.layout.oldgrid_root_activity;
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getBrowsingModeType() {
        return MODE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewPagerIndicatorDots) findViewById(R.id.root_grid_dots)).setViewPager(findViewById(R.id.root_grid), PagerBaseIndicatorDots.DEFAULT_DESIGN_TYPE,
                BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormalcolor(MODE), BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedcolor(MODE));
        findViewById(R.id.root_menu).setBackgroundColor(BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(MODE));
    }

    @Override
    protected void buildMenu() {
        // A disabled header or footer still goes through fillStaticZone with an empty list, so the
        // zone is cleared of any views left from an earlier build.
        fillStaticZone(R.id.root_menu_header, BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(MODE)
                ? BrowsingIndicatorsManager.getHeaderListIndicators(MODE) : new ArrayList<>());
        fillStaticZone(R.id.root_menu_footer, BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(MODE)
                ? BrowsingIndicatorsManager.getFooterListIndicators(MODE) : new ArrayList<>());
        // The grid adapter's page size comes from the mode's nbicons setting. The body indicators
        // are prepared before they are given to it.
        final OldGridPagerAdapter adapter = new OldGridPagerAdapter(BrowsingSettings.getGBSettingsRootBrowsingNbicons(MODE));
        adapter.refreshIndicators(prepareIndicators(BrowsingIndicatorsManager.getBodyListIndicators(MODE)));
        // the pages size their cells from the pager's measures
        final ViewPager grid = findViewById(R.id.root_grid);
        // The adapter is set from a runnable posted to the pager, so it runs later on the UI
        // thread rather than during buildMenu.
        grid.post(() -> grid.setAdapter(adapter));
    }

    /**
     * Rebuilds one static zone. Old views are removed first, so a repeated buildMenu does not
     * stack duplicates. Each prepared indicator's view is added before it is refreshed, so the
     * refresh works on the attached view.
     */
    private void fillStaticZone(int zoneId, List<GBBaseBrowsingElementIndicator> indicators) {
        ViewGroup zone = findViewById(zoneId);
        zone.removeAllViews();
        for (GBBaseBrowsingElementIndicator indicator : prepareIndicators(indicators)) {
            zone.addView(indicator.getStaticView(this));
            indicator.refreshStaticView(this);
        }
    }

    /**
     * The grid shows no section.
     */
    @Override
    protected void highlightSection() {
    }

    @Override
    public void onClick(GBBaseBrowsingElementItem element) {
        // Unlike the base onClick, every element tap goes straight to the element's link
        // navigation, whatever its type.
        GBLinkNavigationController.openLinkNavigation(this, element.getLinkNavigation(), false);
    }
}
