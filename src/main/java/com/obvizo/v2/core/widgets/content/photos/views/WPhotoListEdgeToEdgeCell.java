/*
 * Builds, in code, a photo list row: a full-width picture of fixed height above its title and
 * subtitle, with the row as high as that content. initUI adds the title and subtitle fonts from
 * the parameters to the common setup. The nested parameters class only wraps the common generator
 * so that it can be chained.
 */
package com.obvizo.v2.core.widgets.content.photos.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A photo of an edge-to-edge photo list: the picture across the screen, over its title and subtitle.
 */
public class WPhotoListEdgeToEdgeCell extends WidgetCommonCell {

    private final ImageView mImage;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;

    public WPhotoListEdgeToEdgeCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture has a fixed height of 220 dp whatever its own size, and center crop fills
        // that box.
        column.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.convertDpToPixel(220, context)));
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        column.addView(mTitle);
        column.addView(mSubtitle);
        mContent.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empty: the views are built in the constructor.
     */
    @Override
    protected void findViews() {
    }

    /**
     * Runs the inherited setup first, then sets each text's font from mTitleFont and
     * mSubtitleFont.
     */
    public void initUI(WPhotoListEdgeToEdgeUIParameters params) {
        super.initUI(params);
        mTitle.setGBSettingsFont(params.mTitleFont);
        mSubtitle.setGBSettingsFont(params.mSubtitleFont);
    }

    public ImageView getViewIvImage() {
        return mImage;
    }

    public GBTextView getViewTvTitle() {
        return mTitle;
    }

    public GBTextView getViewTvSubtitle() {
        return mSubtitle;
    }

    public static class WPhotoListEdgeToEdgeUIParameters extends WidgetCommonBaseUIParameters {

        /**
         * Returns this for chaining, as in new
         * WPhotoListEdgeToEdgeUIParameters().generateWidgetParameters_2(sectionId, widgetId).
         */
        public WPhotoListEdgeToEdgeUIParameters generateWidgetParameters_2(String sectionId, String widgetId) {
            generateWidgetParameters(sectionId, widgetId);
            return this;
        }
    }
}
