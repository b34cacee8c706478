/*
 * Base for the two maps grid rows. The constructor inflates one layout and, for a right-picture
 * row, moves the picture to the end of the row. initUI must run before refresh and showBorders,
 * because it stores the section id, the thumbnail flag and the colours they read. refresh writes
 * the place's texts and picture; showBorders and showDivider set the frame and divider of each
 * row.
 */
package com.obvizo.v2.core.maps.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A place of the maps grid: a row of half the screen's width in height, its picture on one side and its title,
 * subtitle and summary on the other. The rows alternate the picture's side (MapsListGridLeftCell, MapsListGridRightCell).
 */
public abstract class MapsListGridCell extends LinearLayout {

    private final ImageView mThumbnail;
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final TextView mText;
    private final View mDivider;
    /**
     * The fields from here down are set by initUI and read later. Before initUI they hold 0, false
     * and null, so refresh would skip the picture and showBorders would draw with colour 0.
     */
    private int mBorderColor;
    private int mBackgroundColor;
    private boolean mShowThumb;
    private String mSectionId;

    protected MapsListGridCell(Context context, boolean thumbnailOnLeft) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.maps_list_grid_cell, this);
        mThumbnail = findViewById(R.id.maps_cell_thumbnail);
        mTitle = findViewById(R.id.maps_cell_title);
        mSubtitle = findViewById(R.id.maps_cell_subtitle);
        mText = findViewById(R.id.maps_cell_text);
        mDivider = findViewById(R.id.maps_cell_divider);
        if (!thumbnailOnLeft) {
            LinearLayout row = findViewById(R.id.maps_cell_row);
            // Removing and re-adding makes the picture the row's last child, which puts it on the
            // right.
            row.removeView(mThumbnail);
            row.addView(mThumbnail);
        }
    }

    public void initUI(int cellHeight, Typeface titleTypeface, int titleSize, int titleColor,
                       Typeface subtitleTypeface, int subtitleSize, int subtitleColor,
                       Typeface textTypeface, int textSize, int textColor,
                       int cellBackgroundColor, SettingsConstants.ThumbFormat thumbFormat, SettingsConstants.ThumbPosition thumbPosition,
                       int borderColor, boolean showInfos, boolean showThumb,
                       SettingsConstants.SeparatorType dividerType, int dividerColor, String sectionId, boolean isRtl) {
        // AbsListView params because the cell is a ListView row; its height is fixed at
        // cellHeight.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        setBackgroundColor(cellBackgroundColor);
        mBackgroundColor = cellBackgroundColor;
        style(mTitle, titleTypeface, titleSize, titleColor, isRtl);
        style(mSubtitle, subtitleTypeface, subtitleSize, subtitleColor, isRtl);
        style(mText, textTypeface, textSize, textColor, isRtl);
        mSubtitle.setVisibility(showInfos ? VISIBLE : GONE);
        mThumbnail.setVisibility(showThumb ? VISIBLE : GONE);
        // The picture is as wide as the row is tall: in a 300 px row it is 300 px wide.
        mThumbnail.getLayoutParams().width = cellHeight;
        mDivider.setBackgroundColor(dividerColor);
        mBorderColor = borderColor;
        mShowThumb = showThumb;
        mSectionId = sectionId;
    }

    private static void style(TextView view, Typeface typeface, int size, int color, boolean isRtl) {
        view.setTypeface(typeface);
        // A size of 0 or less keeps the size from the layout. Positive sizes are applied in sp,
        // setTextSize's default unit.
        if (size > 0) {
            view.setTextSize(size);
        }
        view.setTextColor(color);
        // Right-to-left sections align the text to the end, all others to the start.
        view.setGravity(isRtl ? Gravity.END : Gravity.START);
    }

    /**
     * @param item a place (GBMaps) of the section
     */
    public void refresh(GBItem item, Bitmap defaultIcon, int position) {
        GBMaps place = (GBMaps) item;
        mTitle.setText(place.getTitle());
        mSubtitle.setText(place.formatSubtitle(mSectionId));
        mText.setText(place.getSummary());
        if (mShowThumb) {
            // The default picture is set first, so a recycled row never keeps the previous place's
            // picture while the load runs, and the default stays when the place has no thumbnail.
            mThumbnail.setImageBitmap(defaultIcon);
            if (Utils.isStringValid(place.getThumbnail())) {
                DataManager.instance().loadItemImage(place.getThumbnail(), mThumbnail, defaultIcon);
            }
        }
    }

    /**
     * Frames the row in the border colour when any side is asked for.
     */
    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        // The stored background colour is passed again because setBackground replaces the plain
        // colour set in initUI.
        setBackground(UiUtils.createFramedBackground(mBackgroundColor, mBorderColor, left || top || right || bottom));
    }

    public void showDivider(boolean show) {
        // Gone rather than invisible, so a hidden divider takes up no space.
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
