/*
 * Inflates the classic maps row layout into itself and keeps its picture and two texts. initUI
 * sets the background, the fonts and whether the picture shows; refresh writes the place and loads
 * its picture. Both take the same list parameters, so their thumbnail flags agree.
 */
package com.obvizo.v2.core.maps.list.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBMaps;

/**
 * A place of a maps list: its picture, its title and its information line (the address by default).
 */
public class MapsListClassicCell extends LinearLayout {

    private final ImageView mThumbnail;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;

    public MapsListClassicCell(Context context) {
        super(context);
        // The row spans the full width and is as tall as its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.maps_list_classic_cell, this);
        mThumbnail = findViewById(R.id.maps_cell_thumbnail);
        mTitle = findViewById(R.id.maps_cell_title);
        mSubtitle = findViewById(R.id.maps_cell_subtitle);
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        setBackgroundColor(uiParameters.mCellBackgroundColor);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
        // When mShowThumb is false the picture view is gone, and refresh also skips loading.
        mThumbnail.setVisibility(uiParameters.mShowThumb ? VISIBLE : GONE);
    }

    public void refresh(GBMaps place, CommonListCellBaseUIParameters uiParameters) {
        mTitle.setText(place.getTitle());
        // The information line comes from the place's formatSubtitle for this section.
        mSubtitle.setText(place.formatSubtitle(uiParameters.mSectionId));
        if (uiParameters.mShowThumb && Utils.isStringValid(place.getThumbnail())) {
            DataManager.instance().loadItemImage(place.getThumbnail(), mThumbnail, uiParameters.mDefaultBitmap);
        } else {
            // Clearing the image keeps a recycled cell from showing the previous place's picture.
            mThumbnail.setImageDrawable(null);
        }
    }
}
