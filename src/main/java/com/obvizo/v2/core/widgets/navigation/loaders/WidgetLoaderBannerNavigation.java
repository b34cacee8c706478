/*
 * Turns a navigation widget's link elements into one banner item: each element becomes a
 * BANNER_PAGE item that opens its link when clicked, and the pages are placed, in settings order,
 * inside a banner whose height and swipe effect come from the two constructor flags. Subclasses
 * only choose those flags. Each build replaces the previous items and ends by notifying listeners.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetLoaderNavigation;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetNavigationIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A navigation banner: the links as pages (each its picture and title) of one banner, small or big, swiped one at a
 * time (slideshow) or looping (carousel), with dots.
 */
public abstract class WidgetLoaderBannerNavigation extends WidgetLoaderNavigation {

    /** The item type of a banner */
    public static final int BANNER_ITEM_TYPE = 2;

    private final boolean mBig;
    private final boolean mCarousel;

    protected WidgetLoaderBannerNavigation(Context context, String widgetId, WidgetLoaderListener listener, boolean big, boolean carousel) {
        super(context, widgetId, listener);
        mBig = big;
        mCarousel = carousel;
    }

    @Override
    public void buildGBWidgetItems() {
        // Cleared first so a rebuild never stacks a second banner over the first.
        mWidgetItems.clear();
        List<GBWidgetItem> pages = new ArrayList<>();
        for (GBLinkNavigationElement link : WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId)) {
            GBWidgetListNavigation.Builder page = new GBWidgetListNavigation.Builder(mWidgetId, GBWidgetNavigationIndicator.BANNER_PAGE);
            page.setGBLinkNavigation(link);
            page.setParentWidgetSectionId(mParentSectionWidgetId);
            // The loop variable is a fresh, effectively final value for each element, so each
            // page's listener opens its own link.
            page.setClickListener(v -> GBLinkNavigationController.openLinkNavigation(mContext, link.getLink(), false));
            pages.add(page.build());
        }
        // With no elements no banner is added, and the widget is still notified, now with an empty
        // item list.
        if (!pages.isEmpty()) {
            GBWidgetBannerItem.Builder banner = new GBWidgetBannerItem.Builder(mWidgetId, BANNER_ITEM_TYPE);
            // Carousel loops the pages; otherwise the plain pager effect moves one page per swipe.
            banner.setSwipeHorizontalEffect(mCarousel ? GBRecyclerView.SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT
                    : GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT);
            banner.setWidgetItemsList(pages);
            banner.setDisplayPagerIndicator(true);
            // Height in dp before conversion: 240 for big, 170 otherwise.
            banner.setWidgetHeight(UiUtils.convertDpToPixel(mBig ? 240 : 170, mContext));
            banner.setParentWidgetSectionId(mParentSectionWidgetId);
            banner.setShoulApplyMarginTop(true);
            banner.setShoulApplyMarginBottom(true);
            banner.setShouldBeginUnderNavbar(isUnderNavbarEnabled(0));
            mWidgetItems.add(banner.build());
        }
        notifyDataRefreshed();
    }

    @Override
    protected boolean applyTopBorderToHeader() {
        return false;
    }

    @Override
    protected boolean allowHeader() {
        return true;
    }
}
