/*
 * Builds, in code, a centred column for one member of a members banner: a 96 dp square picture
 * over three centred texts, the whole filling the cell. initUI applies the title and subtitle
 * fonts and picks the picture's outline from the widget's thumbnail format; the caller then fills
 * the public views itself. The nested parameters class returns the banner parameters under its own
 * type.
 */
package com.obvizo.v2.core.widgets.content.users.views;

import android.content.Context;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A member of a members banner: their picture (round for the CIRCLE thumbnail format), name, information line and
 * distance, centred.
 */
public class WUserBannerClassicCell extends WidgetCommonCell {

    /**
     * Public so the caller sets the picture, name, information line and distance directly; the
     * cell has no refresh method.
     */
    public final ImageView mImage;
    public final GBTextView mTitle;
    public final GBTextView mSubtitle;
    public final GBTextView mDistance;

    public WUserBannerClassicCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        // Equal width and height are what make the oval outline set in initUI a circle rather than
        // an ellipse.
        int size = UiUtils.convertDpToPixel(96, context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column.addView(mImage, new LinearLayout.LayoutParams(size, size));
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        mDistance = new GBTextView(context);
        for (GBTextView text : new GBTextView[]{mTitle, mSubtitle, mDistance}) {
            text.setGravity(Gravity.CENTER);
            column.addView(text);
        }
        mContent.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Views are created in the constructor into final fields, so nothing is looked up here.
     */
    @Override
    protected void findViews() {
    }

    /**
     * @param thumbFormat the ordinal of the widget's SettingsConstants.ThumbFormat
     */
    public void initUI(WUsersBannerClassicCellUIParameters params, int thumbFormat) {
        super.initUI(params);
        mTitle.setGBSettingsFont(params.mTitleFont);
        mSubtitle.setGBSettingsFont(params.mSubtitleFont);
        // The format comes as an ordinal, so only CIRCLE's ordinal rounds the picture; any other
        // value keeps the background outline without clipping.
        boolean round = thumbFormat == SettingsConstants.ThumbFormat.CIRCLE.ordinal();
        mImage.setClipToOutline(round);
        mImage.setOutlineProvider(round ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
    }

    public static class WUsersBannerClassicCellUIParameters extends WidgetCommonBaseUIParameters {

        /**
         * Ignores what generateWidgetBannerParameters returns and gives back this, so the caller
         * keeps the subclass type.
         */
        public WUsersBannerClassicCellUIParameters generateWidgetParameters_2(String sectionId, String widgetId) {
            generateWidgetBannerParameters(sectionId, widgetId);
            return this;
        }
    }
}
