/*
 * Builds a drawer menu for the Swipe family of modes. onCreate sizes and colours the menu panel
 * and sets up the DrawerLayout from the mode's settings. buildMenu splits the indicators into
 * header, body and footer lists, each backed by its own adapter, and refreshMenu re-notifies those
 * adapters. Subclasses change the mode, layout, per-list adapter and width through the protected
 * hooks. When the layout has no drawer view, mDrawer stays null, and opening and closing fall back
 * to switching the menu's visibility.
 */
package com.obvizo.v2.core.roots.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.SwipeMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.indicators.BrowsingIndicatorsManager;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The Swipe browsing mode: the section, and its menu in a drawer on its left, opened by the navbar's menu button:
 * the header, body and footer lists, the header and footer pinned above and under the body when they float.
 * The drawer stays open, casts its shadow and veils the content as the mode's settings say.
 */
public class SwipeRootBrowsingActivity extends RootActivity {

    /**
     * Null when the layout has no root_drawer. Every drawer call below checks for that.
     */
    protected DrawerLayout mDrawer;
    protected View mMenu;
    /**
     * Holds one adapter per list, in header, body, footer order. It is refilled on each buildMenu,
     * so refreshMenu only reaches the current adapters.
     */
    private final List<GBBaseRecyclerAdapter> mMenuAdapters = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_root_activity;
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE;
    }

    protected GBBaseRecyclerAdapter createMenuAdapter(String name) {
        return new SwipeMenuRecyclerAdapter(this, new GBBaseAdapterConfigs.Builder().build(), name);
    }

    protected int getMenuWidth() {
        return getResources().getDimensionPixelSize(R.dimen.browsing_swipe_menu_width);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowsingSettings.GBBrowsingModeType mode = getBrowsingModeType();
        mDrawer = findViewById(R.id.root_drawer);
        mMenu = findViewById(R.id.root_menu);
        // The width is set on the menu's existing layout params: either a pixel size or a
        // LayoutParams constant such as MATCH_PARENT.
        mMenu.getLayoutParams().width = getMenuWidth();
        mMenu.setBackgroundColor(BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(mode));
        if (mDrawer != null) {
            // The scrim alpha is the inverse of the content opacity. Opacity 0.75 gives round(255
            // × 0.25) = 64, a light black veil; opacity 1 gives alpha 0, so no veil.
            mDrawer.setScrimColor(Color.argb(Math.round(255 * (1 - BrowsingSettings.getGBSettingsRootBrowsingContentopacity(mode))), 0, 0, 0));
            if (!BrowsingSettings.getGBSettingsRootBrowsingShowshadow(mode)) {
                mDrawer.setDrawerElevation(0);
            }
            // An always-open drawer is locked open and opened at once. closeMenu later checks this
            // lock and leaves the drawer open.
            if (BrowsingSettings.getGBSettingsRootBrowsingAlwaysopen(mode)) {
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                mDrawer.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    protected void buildMenu() {
        BrowsingSettings.GBBrowsingModeType mode = getBrowsingModeType();
        List<GBBaseBrowsingElementIndicator> header = BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(mode)
                ? prepareIndicators(BrowsingIndicatorsManager.getHeaderListIndicators(mode)) : new ArrayList<>();
        List<GBBaseBrowsingElementIndicator> body = prepareIndicators(BrowsingIndicatorsManager.getBodyListIndicators(mode));
        List<GBBaseBrowsingElementIndicator> footer = BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(mode)
                ? prepareIndicators(BrowsingIndicatorsManager.getFooterListIndicators(mode)) : new ArrayList<>();
        // A non-floating header is moved to the start of the body so it scrolls with it, and the
        // header list is left empty. A non-floating footer is appended to the end of the body in
        // the same way.
        if (!BrowsingSettings.getGBSettingsRootBrowsingHeaderFloating(mode)) {
            body.addAll(0, header);
            header.clear();
        }
        if (!BrowsingSettings.getGBSettingsRootBrowsingFooterFloating(mode)) {
            body.addAll(footer);
            footer.clear();
        }
        // Cleared before refilling, so a rebuilt menu drops the previous adapters.
        mMenuAdapters.clear();
        fillMenuList(R.id.root_menu_header, header, "header");
        fillMenuList(R.id.root_menu_body, body, "body");
        fillMenuList(R.id.root_menu_footer, footer, "footer");
    }

    /**
     * Gives the list a fresh adapter from createMenuAdapter and fills it. The list is hidden with
     * GONE when it has no indicators, so an emptied header or footer takes no space.
     */
    private void fillMenuList(int listId, List<GBBaseBrowsingElementIndicator> indicators, String name) {
        GBRecyclerView list = findViewById(listId);
        GBBaseRecyclerAdapter adapter = createMenuAdapter(name);
        list.setGBAdapter(adapter);
        adapter.addListData(indicators, true);
        list.setVisibility(indicators.isEmpty() ? View.GONE : View.VISIBLE);
        mMenuAdapters.add(adapter);
    }

    @Override
    protected void refreshMenu() {
        for (GBBaseRecyclerAdapter adapter : mMenuAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasMenuButton() {
        return true;
    }

    public boolean isMenuOpen() {
        // Without a drawer, the menu counts as open when its view is visible.
        return mDrawer != null ? mDrawer.isDrawerOpen(GravityCompat.START) : mMenu.getVisibility() == View.VISIBLE;
    }

    @Override
    public void toggleMenu() {
        if (isMenuOpen()) {
            closeMenu();
        } else if (mDrawer != null) {
            mDrawer.openDrawer(GravityCompat.START);
        } else {
            mMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void closeMenu() {
        if (mDrawer == null) {
            mMenu.setVisibility(View.GONE);
        } else if (mDrawer.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            mDrawer.closeDrawer(GravityCompat.START);
        }
    }
}
