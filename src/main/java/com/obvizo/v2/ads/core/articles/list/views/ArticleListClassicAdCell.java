/*
 * Builds a native-ad cell from R.layout.article_list_ad_cell and rearranges it by style. ROW keeps
 * the layout's order, ROW_THUMBNAIL_RIGHT moves the media after the texts, and every other style
 * stacks the media above the texts at a fixed height. initUI stores the colours that showBorders
 * later uses, so it must run first. The getters hand the views to the code that binds the ad.
 */
package com.obvizo.v2.ads.core.articles.list.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.obvizo.projectcool.R;
import com.obvizo.v2.core.articles.list.views.ArticleListClassicCell;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A native ad among the articles of a list, in the shape of the article cells: its media beside its texts (a row, the
 * media on the left or on the right) or above them; the texts are the advertiser, the sponsored label and the call to
 * action. The other ad cells are its shapes.
 */
public class ArticleListClassicAdCell extends FrameLayout {

    /**
     * The article cells' parameters and the side of the section's thumbnails.
     */
    public static class ArticleListClassicAdCellUIParams extends ArticleListClassicCell.ArticleListClassicCellUIParams {
        /**
         * Read per section by generateParameters_2.
         */
        public SettingsConstants.ThumbPosition mThumbPosition;

        @Override
        public ArticleListClassicAdCellUIParams generateParameters_2(String sectionId) {
            // The article cell's parameters are filled first; only the thumbnail side is added
            // here.
            super.generateParameters_2(sectionId);
            mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
            return this;
        }
    }

    private final NativeAdLayout mAdLayout;
    private final MediaView mMedia;
    private final TextView mAdvertiser;
    private final TextView mSponsored;
    private final TextView mCta;
    private final LinearLayout mAdChoices;
    private final View mDivider;
    private int mBackgroundColor;
    private int mBorderColor;

    public ArticleListClassicAdCell(Context context) {
        this(context, ArticleListClassicCell.Style.ROW);
    }

    protected ArticleListClassicAdCell(Context context, ArticleListClassicCell.Style style) {
        super(context);
        // Full width, with height following the content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.article_list_ad_cell, this);
        LinearLayout content = findViewById(R.id.ad_cell_content);
        mAdLayout = findViewById(R.id.ad_cell_layout);
        mMedia = findViewById(R.id.ad_cell_media);
        mAdvertiser = findViewById(R.id.ad_cell_advertiser);
        mSponsored = findViewById(R.id.ad_cell_sponsored);
        mCta = findViewById(R.id.ad_cell_cta);
        mAdChoices = findViewById(R.id.ad_cell_choices);
        mDivider = findViewById(R.id.ad_cell_divider);
        if (style == ArticleListClassicCell.Style.ROW_THUMBNAIL_RIGHT) {
            // The view must be removed first, as a view can have only one parent; added back, it
            // becomes the last child, to the right of the texts.
            content.removeView(mMedia);
            content.addView(mMedia);
        } else if (style != ArticleListClassicCell.Style.ROW) {
            content.setOrientation(LinearLayout.VERTICAL);
            // GRID gives 120dp of media and any other stacked style 200dp, converted to pixels for
            // the device.
            mMedia.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    UiUtils.convertDpToPixel(style == ArticleListClassicCell.Style.GRID ? 120 : 200)));
            // Texts take the full width under the media.
            findViewById(R.id.ad_cell_texts).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        // Kept for showBorders; both stay 0 until initUI runs.
        mBackgroundColor = uiParameters.mCellBackgroundColor;
        mBorderColor = uiParameters.mBorderColor;
        setBackgroundColor(mBackgroundColor);
        mAdvertiser.setTextColor(uiParameters.mTitleFont.getColor());
        mSponsored.setTextColor(uiParameters.mSubtitleFont.getColor());
        mDivider.setBackgroundColor(uiParameters.mDividerColor);
    }

    public NativeAdLayout getAdLayout() {
        return mAdLayout;
    }

    public TextView getAdvertiserNameView() {
        return mAdvertiser;
    }

    public TextView getSponsoredView() {
        return mSponsored;
    }

    public TextView getCtaView() {
        return mCta;
    }

    /**
     * The media view, returned under the icon name.
     */
    public MediaView getIconView() {
        return mMedia;
    }

    /**
     * Returns the same layout as getAdChoicesLayout.
     */
    public LinearLayout getAdChoicesView() {
        return mAdChoices;
    }

    public LinearLayout getAdChoicesLayout() {
        return mAdChoices;
    }

    /**
     * Frames the cell in the section's border colour when any side is asked for.
     */
    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        // All or nothing: (false, true, false, false) frames every side, just as four trues do.
        setBackground(UiUtils.createFramedBackground(mBackgroundColor, mBorderColor, left || top || right || bottom));
    }

    public void showDivider(boolean show) {
        // GONE also frees the divider's space.
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
