/*
 * Builds a two-column grid of link blocks entirely in code. The constructor adds a GridLayout to
 * the base cell's mContent, initUI keeps the parameters, and refresh rebuilds one block per link:
 * a square picture over a title that opens the link on tap. refresh reads the title font from the
 * kept parameters, so initUI must be called first or mParams is still null.
 */
package com.obvizo.v2.core.widgets.navigation.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.SquareImageView;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

import java.util.List;

/**
 * The links of a remote navigation grid, two a row: each its square picture over its title; a tap opens its link.
 */
public class WRemoteGridNavigationCell extends WidgetCommonCell {

    private final GridLayout mGrid;
    private WidgetCommonBaseUIParameters mParams;

    public WRemoteGridNavigationCell(Context context) {
        super(context);
        mGrid = new GridLayout(context);
        mGrid.setColumnCount(2);
        mContent.addView(mGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Nothing to look up, because every view is created in code.
     */
    @Override
    protected void findViews() {
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters params) {
        super.initUI(params);
        mParams = params;
    }

    public void refresh(List<GBLinkNavigationElement> links) {
        // Clearing first lets refresh be called again without stacking old blocks; an empty list
        // leaves an empty grid.
        mGrid.removeAllViews();
        for (GBLinkNavigationElement link : links) {
            LinearLayout block = new LinearLayout(getContext());
            block.setOrientation(LinearLayout.VERTICAL);
            SquareImageView picture = new SquareImageView(getContext());
            picture.setScaleType(SquareImageView.ScaleType.CENTER_CROP);
            WNavigationCell.showPicture(picture, link.getCellBackgroundImage().getImageUrl());
            block.addView(picture);
            GBTextView title = new GBTextView(getContext());
            title.setGBSettingsFont(mParams.mTitleFont);
            title.setText(link.getTitle());
            block.addView(title);
            // The lambda captures this iteration's link, so each block opens its own link.
            block.setOnClickListener(v -> GBLinkNavigationController.openLinkNavigation(getContext(), link.getLink(), false));
            // Auto placement fills rows from left to right, so five links give rows of two, two
            // and one. The column weight of 1 shares the row width between the two columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 lets the weight alone set the column width, instead of the block's content.
            params.width = 0;
            mGrid.addView(block, params);
        }
    }
}
