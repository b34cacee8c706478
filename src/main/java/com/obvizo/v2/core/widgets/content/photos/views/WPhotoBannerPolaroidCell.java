/*
 * Builds, in code, a polaroid-style banner page: a white frame with 8 dp padding holds the
 * picture, with a foot row below it. The foot row sets the author avatar beside a column of title,
 * subtitle and info line. Getters expose each view for the caller to fill. The nested parameters
 * class adds the avatar and text switches to the common banner parameters.
 */
package com.obvizo.v2.core.widgets.content.photos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A photo of a polaroid photo banner: the picture in a white frame, over its author's avatar, title, subtitle and
 * information line.
 */
public class WPhotoBannerPolaroidCell extends WidgetCommonCell {

    private final ImageView mPhoto;
    private final AuthorDefaultAvatarView mAuthor;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;
    private final GBTextView mInfos;

    public WPhotoBannerPolaroidCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setBackgroundColor(Color.WHITE);
        int padding = UiUtils.convertDpToPixel(8, context);
        frame.setPadding(padding, padding, padding, padding);
        mPhoto = new ImageView(context);
        mPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 gives the photo all the frame height the foot does not take, so
        // the foot keeps its natural height at the bottom.
        frame.addView(mPhoto, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout foot = new LinearLayout(context);
        // The avatar is a 32 dp square, converted to pixels.
        int avatar = UiUtils.convertDpToPixel(32, context);
        mAuthor = new AuthorDefaultAvatarView(context, null);
        foot.addView(mAuthor, new LinearLayout.LayoutParams(avatar, avatar));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        mInfos = new GBTextView(context);
        texts.addView(mTitle);
        texts.addView(mSubtitle);
        texts.addView(mInfos);
        // Width 0 with weight 1 makes the text column fill the foot's width after the avatar.
        foot.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        frame.addView(foot);
        mContent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty: every child is built in the constructor.
     */
    @Override
    protected void findViews() {
    }

    public ImageView getViewImagePhoto() {
        return mPhoto;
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

    public GBTextView getViewTextInfos() {
        return mInfos;
    }

    /**
     * A banner page's parameters, with the author's avatar and the texts when the widget shows them.
     */
    public static class WPhotoBannerPolaroidCellUIParameters extends WidgetCommonBaseUIParameters {

        /**
         * Read from the widget's author-avatar setting.
         */
        public boolean mEnableAuthorAvatar;
        public boolean mShowText;

        /**
         * Chain on a fresh instance. The base banner call must come first, because mShowText
         * copies mShowInfos as that call leaves it.
         */
        public WPhotoBannerPolaroidCellUIParameters generateWidgetBannerParameters_2(String sectionId, String widgetId) {
            generateWidgetBannerParameters(sectionId, widgetId);
            mEnableAuthorAvatar = WidgetsSettings.getGbsettingsWidgetsEnableauthoravatar(widgetId);
            mShowText = mShowInfos;
            return this;
        }
    }
}
