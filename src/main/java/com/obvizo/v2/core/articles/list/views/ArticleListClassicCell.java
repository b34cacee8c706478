/*
 * An article cell view inflated from article_list_cell whose Style fixes the arrangement at
 * construction. ROW keeps the layout's order, ROW_THUMBNAIL_RIGHT moves the picture to the end,
 * and the other styles stack the picture above the texts, VISUAL then moving the texts into the
 * picture. initUI must run before showBorders, since it stores the colours the framed background
 * is drawn with. Indicators fill the texts and the icon through the getters.
 */
package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.data.Settings;

/**
 * An article of an articles list: its picture beside its texts (a row, the picture on the left or on the right), above
 * them (a grid block or a headline), or under them (a visual); the other article cells are its shapes.
 */
public class ArticleListClassicCell extends FrameLayout {

    /**
     * Chosen once in the constructor; the views are rearranged there and mStyle is final, so a
     * cell keeps its style.
     */
    public enum Style {
        ROW, ROW_THUMBNAIL_RIGHT, GRID, HEADLINE, VISUAL
    }

    /**
     * The section's list parameters, whether the summary stands in for the infos, and the template's margins.
     */
    public static class ArticleListClassicCellUIParams extends CommonListCellBaseUIParameters {
        /**
         * Read by ArticleListClassicIndicator only when mShowInfos is false.
         */
        public boolean mShowSummary;
        /**
         * For the shown indicator only their sign matters: a value above 0 asks for that side's
         * border.
         */
        public int mMarginLeft;
        public int mMarginRight;
        public int mMarginBottom;

        /**
         * Fills the base parameters first, then the summary flag and margins for sectionId, and
         * returns itself so it can be chained after new.
         */
        public ArticleListClassicCellUIParams generateParameters_2(String sectionId) {
            generateParameters(sectionId);
            mShowSummary = Settings.getGbsettingsSectionsShowsummary(sectionId);
            mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
            mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
            mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);
            return this;
        }
    }

    private final Style mStyle;
    private final View mPicture;
    private final ImageView mIcon;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;
    private final TextView mCta;
    private final View mDivider;
    /**
     * Kept from initUI so showBorders can rebuild the background with the same colours.
     */
    private int mBackgroundColor;
    private int mBorderColor;

    public ArticleListClassicCell(Context context) {
        this(context, Style.ROW);
    }

    public ArticleListClassicCell(Context context, Style style) {
        super(context);
        mStyle = style;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // inflate attaches the layout to this cell, so the findViewById calls below find its
        // views.
        inflate(context, R.layout.article_list_cell, this);
        LinearLayout content = findViewById(R.id.article_cell_content);
        mPicture = findViewById(R.id.article_cell_picture);
        mIcon = findViewById(R.id.article_cell_icon);
        mTitle = findViewById(R.id.article_cell_title);
        mSubtitle = findViewById(R.id.article_cell_subtitle);
        mCta = findViewById(R.id.article_cell_cta);
        mDivider = findViewById(R.id.article_cell_divider);
        View texts = findViewById(R.id.article_cell_texts);
        // Removing and re-adding the picture puts it last in the content row, after the texts.
        if (style == Style.ROW_THUMBNAIL_RIGHT) {
            content.removeView(mPicture);
            content.addView(mPicture);
        } else if (style != Style.ROW) {
            content.setOrientation(LinearLayout.VERTICAL);
            mPicture.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    UiUtils.convertDpToPixel(style == Style.GRID ? 120 : 200)));
            texts.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The texts move into the picture at its bottom; the cast requires
            // article_cell_picture to be a FrameLayout for this style.
            if (style == Style.VISUAL) {
                content.removeView(texts);
                ((FrameLayout) mPicture).addView(texts, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        }
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        mBackgroundColor = uiParameters.mCellBackgroundColor;
        mBorderColor = uiParameters.mBorderColor;
        setBackgroundColor(mBackgroundColor);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
        mDivider.setBackgroundColor(uiParameters.mDividerColor);
        // VISUAL always shows its picture because its texts sit inside it; the other styles show
        // it only with mShowThumb.
        mPicture.setVisibility(uiParameters.mShowThumb || mStyle == Style.VISUAL ? VISIBLE : GONE);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public TextView getSubtitleView() {
        return mSubtitle;
    }

    public TextView getCtaView() {
        return mCta;
    }

    public ImageView getIconView() {
        return mIcon;
    }

    /**
     * Frames the cell in the section's border colour when any side is asked for.
     */
    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        // Only whether any side is asked for reaches createFramedBackground, so (true, false,
        // false, false) and (true, true, true, true) give the same background.
        setBackground(UiUtils.createFramedBackground(mBackgroundColor, mBorderColor, left || top || right || bottom));
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
