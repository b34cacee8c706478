/*
 * Drives the base indicator dots from a ViewPager. A page-change listener moves the selection
 * while pages are swiped, and an adapter-change listener rebuilds the dots.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The dots under a ViewPager: one per page, the current one marked as the pages are swiped.
 */
public class ViewPagerIndicatorDots extends PagerBaseIndicatorDots {

    private ViewPager mViewPager;

    public ViewPagerIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, IndicatorDotDesignType designType, int unselectedColor, int selectedColor) {
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Passes the page, its right neighbour and the fraction between them, for
                    // example 2, 3 and 0.3 when a third of the way from page 2 to page 3.
                    selectOnDotPageSelected(position, position + 1, positionOffset);
                }
            });
            // Rebuilds the dots when a new adapter is set on the pager; getTotalItems then reads
            // the new page count.
            viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> updateUIDotsContainer());
        }
        setupDotsColors(designType, selectedColor, unselectedColor);
    }

    @Override
    protected int getFirstVisibleItemPosition() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    @Override
    protected int getTotalItems() {
        // With no pager or no adapter, the count is 0.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }
}
