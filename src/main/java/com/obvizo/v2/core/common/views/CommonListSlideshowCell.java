/*
 * Lays out a horizontally paged list above a 1 dp divider. The constructor builds the views.
 * initUI must run next: it stores the parameters, sets the padding and divider colour, and creates
 * the adapter that addIndicators and showBorders rely on. The adapter shows one column in a linear
 * layout and passes the position of each tap to the listener, and addIndicators replaces the pages
 * shown.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

import java.util.List;

/**
 * The head of a slideshow list: its first items as pages swiped one at a time; a tap opens the page's item.
 */
public class CommonListSlideshowCell extends LinearLayout {

    public interface OnSlideshowClickListener {
        void onSlideshowClick(int position);
    }

    /**
     * The slideshow's parameters: the section's list parameters and its margins.
     */
    public static class CommonSlideshowCellUIParameters extends CommonListCellBaseUIParameters {
        public int mMarginLeft;
        public int mMarginTop;
        public int mMarginRight;

        /**
         * Fills the base list parameters for the section first, then reads the left, top and right
         * margins; no bottom margin is read, and the instance is returned so calls can be chained.
         */
        public CommonSlideshowCellUIParameters generateParameters_2(String sectionId) {
            generateParameters(sectionId);
            mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
            mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionId, true);
            mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
            return this;
        }
    }

    private final GBRecyclerView mPages;
    private final View mDivider;
    private GBBaseRecyclerAdapter<GBRecyclerViewIndicator> mAdapter;
    private CommonSlideshowCellUIParameters mUIParameters;

    public CommonListSlideshowCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPages = new GBRecyclerView(context);
        mPages.setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDivider = new View(context);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.convertDpToPixel(1)));
    }

    public void initUI(final OnSlideshowClickListener listener, CommonSlideshowCellUIParameters uiParameters) {
        mUIParameters = uiParameters;
        // The margins become padding, so the pages and the divider sit inside them; the bottom is
        // always 0.
        setPadding(uiParameters.mMarginLeft, uiParameters.mMarginTop, uiParameters.mMarginRight, 0);
        mDivider.setBackgroundColor(uiParameters.mDividerColor);
        // Pages run horizontally, one per column, in a linear layout.
        mAdapter = new GBBaseRecyclerAdapter<GBRecyclerViewIndicator>(getContext(),
                new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(RecyclerView.HORIZONTAL).build(),
                uiParameters.mSectionId) {
            @Override
            public void addListData(List<GBRecyclerViewIndicator> pages, boolean clearBefore) {
                addGBListIndicators(pages, clearBefore);
            }

            @Override
            public int getGBColumnsCount() {
                return 1;
            }

            @Override
            public GBRecyclerLayoutManagerType getLayoutManagerType() {
                return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
            }
        };
        // Only the position reaches the listener; the tapped view and its indicator are not passed
        // on.
        mAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> listener.onSlideshowClick(position));
        mPages.setGBAdapter(mAdapter);
    }

    /**
     * @param pages the indicators of the slideshow's pages, in place of the ones shown
     */
    public void addIndicators(List<GBRecyclerViewIndicator> pages) {
        // initUI must have run first, since mAdapter is null until then.
        mAdapter.addListData(pages, true);
    }

    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        // Any one true side frames the whole page area with a 1 dp border in the border colour,
        // provided that colour is non-zero; the sides are not drawn separately. This needs the
        // parameters that initUI stores.
        mPages.setBackground(UiUtils.createFramedBackground(mUIParameters.mCellBackgroundColor, mUIParameters.mBorderColor, left || top || right || bottom));
    }

    public void showDivider(boolean show) {
        // GONE takes the divider's 1 dp out of the layout rather than only hiding it.
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
