/*
 * One page of a classic photo banner: a single image view filling the cell, which the caller
 * reaches through getViewImage to load the picture.
 */
package com.obvizo.v2.core.widgets.content.photos.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A photo of a classic photo banner: the picture, filling the page.
 */
public class WPhotoBannerClassicCell extends WidgetCommonCell {

    private final ImageView mImage;

    public WPhotoBannerClassicCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImage = new ImageView(context);
        // Center crop scales the picture to cover the view, keeping its aspect ratio and cutting
        // off what overflows.
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mContent.addView(mImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void findViews() {
    }

    public ImageView getViewImage() {
        return mImage;
    }
}
