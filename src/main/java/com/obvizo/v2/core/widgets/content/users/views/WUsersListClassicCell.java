/*
 * Builds, in code, one member row of a members list: a 56 dp square picture, then a column with
 * the name above a line holding the information text and the distance. The row has 8 dp padding
 * and wraps its height. initUI sets the fonts, with information and distance sharing the subtitle
 * font, and the caller then fills the views through the getters. The nested parameters class gives
 * the list parameters, not the banner ones, under its own type.
 */
package com.obvizo.v2.core.widgets.content.users.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A member of a members list: their picture beside their name, and their information line with their distance.
 */
public class WUsersListClassicCell extends WidgetCommonCell {

    private final ImageView mProfile;
    private final GBTextView mTitle;
    private final LinearLayout mAddressContainer;
    private final GBTextView mAddress;
    private final GBTextView mDistance;

    public WUsersListClassicCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // One 8 dp value pads the row on all sides and, below, separates the text column from the
        // picture on its left.
        int padding = UiUtils.convertDpToPixel(8, context);
        row.setPadding(padding, padding, padding, padding);
        int size = UiUtils.convertDpToPixel(56, context);
        mProfile = new ImageView(context);
        mProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(mProfile, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        mTitle = new GBTextView(context);
        texts.addView(mTitle);
        mAddressContainer = new LinearLayout(context);
        mAddress = new GBTextView(context);
        mDistance = new GBTextView(context);
        // Width 0 with weight 1 lets the information text take only the space left after the
        // distance, so the distance keeps its full width at the end of the line and the
        // information is what shrinks.
        mAddressContainer.addView(mAddress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mAddressContainer.addView(mDistance);
        texts.addView(mAddressContainer);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mContent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void findViews() {
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters params) {
        super.initUI(params);
        mTitle.setGBSettingsFont(params.mTitleFont);
        mAddress.setGBSettingsFont(params.mSubtitleFont);
        mDistance.setGBSettingsFont(params.mSubtitleFont);
    }

    public GBTextView getViewTextTitle() {
        return mTitle;
    }

    /**
     * Handed out as the container, not its texts, so the caller can act on the information and
     * distance line as a whole, such as hiding both at once.
     */
    public View getViewAddressContainer() {
        return mAddressContainer;
    }

    public GBTextView getViewTextAddress() {
        return mAddress;
    }

    public GBTextView getViewTextDistance() {
        return mDistance;
    }

    public ImageView getViewImageProfile() {
        return mProfile;
    }

    public static class WUsersListClassicCellUIParameters extends WidgetCommonBaseUIParameters {

        public WUsersListClassicCellUIParameters generateWidgetParameters_2(String sectionId, String widgetId) {
            generateWidgetParameters(sectionId, widgetId);
            return this;
        }
    }
}
