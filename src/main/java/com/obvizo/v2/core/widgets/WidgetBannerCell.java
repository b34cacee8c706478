/*
 * A widget cell that inflates a layout holding a horizontal GBRecyclerView and pager dots into the
 * base cell's content area. findViews looks up both views, and initUI colors the four borders and
 * blocks focus for children. GBWidgetBannerIndicator then calls enablePagerIndicator or
 * disablePagerIndicator to bind or detach the dots. The nested parameters class adds per-widget
 * pager colors from WidgetsSettings to the common parameters.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.views.PagerBaseIndicatorDots;
import com.obvizo.v2.core.common.views.RecyclerPagerIndicatorDots;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A Cell that contains the recyclerview list
 */
public class WidgetBannerCell extends WidgetCommonCell {

    /**
     * Public and read directly by GBWidgetBannerIndicator. getRecyclerView returns the same
     * reference.
     */
    public GBRecyclerView mRecyclerView;
    private RecyclerPagerIndicatorDots mRecyclerPagerIndicatorDots;

    public WidgetBannerCell(Context context) {
        super(context);
        // The layout is inflated into mContent from the base cell with attachToRoot true, so its
        // views become children of that container.
        LayoutInflater.from(context).inflate(R.layout.widget_banner_cell, mContent, true);
    }

    public WidgetBannerCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_banner_cell, mContent, true);
    }

    public WidgetBannerCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_banner_cell, mContent, true);
    }

    /**
     * Enable the pager indicator
     */
    public void enablePagerIndicator(int onColor, int offColor) {
        // Requires findViews to have filled both fields. The dots are bound to the nested list
        // with the empty-ring, full-dot design and the given colors.
        mRecyclerPagerIndicatorDots.setRecyclerView(mRecyclerView,
                PagerBaseIndicatorDots.IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT,
                onColor,
                offColor);
        mRecyclerPagerIndicatorDots.setVisibility(VISIBLE);
        // Only the bottom padding is set, from a dimension resource, so left, top and right become
        // 0.
        mRecyclerPagerIndicatorDots.setPadding(0,
                0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.article_slideshow_pager_padding));
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters params) {
        super.initUI(params);
        // A transparent content area lets whatever lies behind it show around the nested list.
        mContent.setBackgroundColor(Color.TRANSPARENT);

        mLeftBorder.setBackgroundColor(params.mBorderColor);
        mTopBorder.setBackgroundColor(params.mBorderColor);
        mRightBorder.setBackgroundColor(params.mBorderColor);
        mBottomBorder.setBackgroundColor(params.mBorderColor);

        // FOCUS_BLOCK_DESCENDANTS keeps the child views, including the nested list items, from
        // taking focus.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Disable the pager indicator
     */
    public void disablePagerIndicator() {
        mRecyclerPagerIndicatorDots.setVisibility(GONE);
        // The dots are detached from the list as well as hidden, so a later enablePagerIndicator
        // binds them again.
        mRecyclerPagerIndicatorDots.removeRecyclerView();
    }

    @Override
    public void showBorders(boolean showLeft, boolean showTop,
                            boolean showRight, boolean showBottom) {
        // GONE rather than INVISIBLE, so hidden borders take no layout space.
        mLeftBorder.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        mTopBorder.setVisibility(showTop ? View.VISIBLE : View.GONE);
        mRightBorder.setVisibility(showRight ? View.VISIBLE : View.GONE);
        mBottomBorder.setVisibility(showBottom ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void findViews() {
        mRecyclerView = (GBRecyclerView) findViewById(R.id.cell_recyclerview);
        mRecyclerPagerIndicatorDots = (RecyclerPagerIndicatorDots) findViewById(R.id.layoutPagerIndicatorDotsContainer);
    }

    public GBRecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    /**
     * This class is used to generate UI parameters of a cell
     * And also holds those parameters
     */
    public static class WidgetBannerCellUIParameters extends WidgetCommonBaseUIParameters {
        public int pagerOnColor;
        public int pagerOffColor;

        @Override
        public WidgetBannerCellUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            // Base parameters come first, then the pager colors for this widget id. Returning this
            // allows chaining.
            super.generateWidgetParameters(sectionId, widgetId);

            //specific pager color
            pagerOnColor = WidgetsSettings.getGbsettingsWidgetsPagerOnColor(widgetId);
            pagerOffColor = WidgetsSettings.getGbsettingsWidgetsPagerOffColor(widgetId);

            return this;
        }
    }
}
