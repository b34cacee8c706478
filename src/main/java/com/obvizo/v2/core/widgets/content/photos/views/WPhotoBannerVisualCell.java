/*
 * Builds, in code, a banner page with a full-size, center-cropped picture and a band of white
 * title and subtitle laid over its bottom edge. Getters expose the three views for the caller to
 * fill.
 */
package com.obvizo.v2.core.widgets.content.photos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A photo of a visual photo banner: the picture with its title and subtitle over its foot.
 */
public class WPhotoBannerVisualCell extends WidgetCommonCell {

    private final ImageView mImage;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;

    public WPhotoBannerVisualCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout frame = new FrameLayout(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Black at alpha 120 of 255, about 47 percent opaque, darkens the picture behind the band
        // under the white text.
        texts.setBackgroundColor(Color.argb(120, 0, 0, 0));
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        mTitle.setTextColor(Color.WHITE);
        mSubtitle.setTextColor(Color.WHITE);
        texts.addView(mTitle);
        texts.addView(mSubtitle);
        // Added after the image, so it draws on top. Gravity.BOTTOM with wrap content pins the
        // band to the frame's foot at the height of its texts.
        frame.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mContent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty: the views are built in the constructor.
     */
    @Override
    protected void findViews() {
    }

    public ImageView getViewImage() {
        return mImage;
    }

    public GBTextView getViewTextTitle() {
        return mTitle;
    }

    public GBTextView getViewTextSubtitle() {
        return mSubtitle;
    }
}
