/*
 * Inflates the Instagram cell layout: the title and date fonts, an optional space at the top, the
 * photo, and a toolbar below it. The adapter shows or hides the toolbar for the one row whose
 * index it keeps, so a reused cell must be set either way on each bind.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A photo of the Instagram template: its title and age above it, and under it the toolbar that a tap on the photo opens.
 */
public class PhotoListInstagramCell extends PhotoListBaseCell {

    /**
     * Adds nothing to UIParameters; it only gives this template its own parameter type.
     */
    public static class PhotoListInstagramCellUIParams extends UIParameters {
    }

    public PhotoListInstagramCell(Context context) {
        super(context, R.layout.photo_list_instagram_cell);
    }

    @Override
    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        // The base call runs first so that the background and border colours are stored before the
        // fonts and the toolbar are set.
        super.initUI(uiParameters);
        getTitleView().setGBSettingsFont(uiParameters.mTitleFont);
        getDateView().setGBSettingsFont(uiParameters.mSubtitleFont);
        // The toolbar gets the section id here so that its buttons use that section's settings.
        getToolbarView().initUI(uiParameters.mSectionId);
    }

    /**
     * GONE, not INVISIBLE, so a hidden space takes no height.
     */
    public void showTopSpace(boolean show) {
        findViewById(R.id.photo_cell_top_space).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public ImageView getIconView() {
        return findViewById(R.id.photo_cell_image);
    }

    public GBTextView getTitleView() {
        return findViewById(R.id.photo_cell_title);
    }

    public GBTextView getDateView() {
        return findViewById(R.id.photo_cell_date);
    }

    public PhotoListInstagramToolbar getToolbarView() {
        return findViewById(R.id.photo_cell_toolbar);
    }

    /**
     * @param animated whether it unfolds (else it just appears)
     */
    public void showToolbar(boolean animated) {
        // The view is made visible first, so the fade below has something to show.
        PhotoListInstagramToolbar toolbar = getToolbarView();
        toolbar.setVisibility(View.VISIBLE);
        if (animated) {
            // Starting from alpha 0 makes the toolbar fade in to full opacity; when not animated,
            // its current alpha is left as it is.
            toolbar.setAlpha(0f);
            toolbar.animate().alpha(1f);
        }
    }

    /**
     * GONE removes the toolbar's height, so the cell shrinks back around the photo.
     */
    public void hideToolbar(boolean animated) {
        getToolbarView().setVisibility(View.GONE);
    }
}
