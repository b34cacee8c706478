/*
 * Builds, in code, a banner page with a centred column of avatar and three white texts stacked
 * over a full-size background picture. Getters expose each view for the caller to fill. The nested
 * parameters class adds the avatar and text switches to the common banner parameters.
 */
package com.obvizo.v2.core.widgets.content.photos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A photo of a minimal photo banner: the picture behind its author's avatar, its title, subtitle and texts.
 */
public class WPhotoBannerMinimalCell extends WidgetCommonCell {

    private final ImageView mBackground;
    private final AuthorDefaultAvatarView mAuthor;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;
    private final GBTextView mTexts;

    public WPhotoBannerMinimalCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A FrameLayout draws its children in the order they are added, so the background goes
        // first and the text column lies on top.
        FrameLayout frame = new FrameLayout(context);
        mBackground = new ImageView(context);
        mBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(mBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        // The avatar is a 40 dp square, converted to pixels for this device.
        int avatar = UiUtils.convertDpToPixel(40, context);
        mAuthor = new AuthorDefaultAvatarView(context, null);
        texts.addView(mAuthor, new LinearLayout.LayoutParams(avatar, avatar));
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        mTexts = new GBTextView(context);
        // Adding in array order stacks title, subtitle and texts under the avatar, each white and
        // centred over the picture.
        for (GBTextView text : new GBTextView[]{mTitle, mSubtitle, mTexts}) {
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            texts.addView(text);
        }
        // Full width with Gravity.CENTER places the column in the vertical middle of the frame,
        // and the column's own gravity centres each child.
        frame.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mContent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty: every child is built and kept in the constructor.
     */
    @Override
    protected void findViews() {
    }

    public ImageView getViewImageBackground() {
        return mBackground;
    }

    public AuthorDefaultAvatarView getViewImageAuthor() {
        return mAuthor;
    }

    public GBTextView getViewTextTitle() {
        return mTitle;
    }

    public GBTextView getViewTextSubtitle() {
        return mSubtitle;
    }

    public GBTextView getViewTextTexts() {
        return mTexts;
    }

    /**
     * A banner page's parameters, with the author's avatar and the texts when the widget shows them.
     */
    public static class WPhotoBannerMinimalUIParameters extends WidgetCommonBaseUIParameters {

        /**
         * Read from the widget's author-avatar setting.
         */
        public boolean mEnableAuthorAvatar;
        public boolean mShowTexts;

        /**
         * Call on a fresh instance and chain, as in new
         * WPhotoBannerMinimalUIParameters().generateWidgetBannerParameters_2(sectionId, widgetId).
         * The base banner call runs first, so mShowInfos holds the value it leaves when it is
         * copied into mShowTexts.
         */
        public WPhotoBannerMinimalUIParameters generateWidgetBannerParameters_2(String sectionId, String widgetId) {
            generateWidgetBannerParameters(sectionId, widgetId);
            mEnableAuthorAvatar = WidgetsSettings.getGbsettingsWidgetsEnableauthoravatar(widgetId);
            mShowTexts = mShowInfos;
            return this;
        }
    }
}
