/*
 * Inflates the edge-to-edge cell layout and applies the section's title and subtitle fonts on top
 * of the base cell's colours. The adapter reaches the image, title and date views through the
 * getters.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A photo of the edge-to-edge template: the screen's width, its title and date over it.
 */
public class PhotoListEdgeToEdgeCell extends PhotoListBaseCell {

    /**
     * Adds nothing to UIParameters; it only gives this template its own parameter type.
     */
    public static class PhotoListEdgeToEdgeCellUIParameters extends UIParameters {
    }

    public PhotoListEdgeToEdgeCell(Context context) {
        super(context, R.layout.photo_list_edgetoedge_cell);
    }

    @Override
    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        // The base call runs first so that the background and border colours are stored before the
        // fonts are set.
        super.initUI(uiParameters);
        // Titles use the title font and dates use the subtitle font.
        getTitleView().setGBSettingsFont(uiParameters.mTitleFont);
        getDateView().setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    /**
     * Each getter looks the view up by id on every call; none is cached.
     */
    public ImageView getImageView() {
        return findViewById(R.id.photo_cell_image);
    }

    public GBTextView getTitleView() {
        return findViewById(R.id.photo_cell_title);
    }

    public GBTextView getDateView() {
        return findViewById(R.id.photo_cell_date);
    }
}
