/*
 * Minimal article cell inflated from article_list_minimal_cell, with its parameters. The
 * parameters read the section's minimal colours into an array of MinimalArticlesParams, each
 * colour's defaults being the list's cell background and font colours. initUI applies only the
 * list-level background and fonts; the texts, author and avatar fields are public for the code
 * that binds each article. The line limiter is built once in the constructor and handed out by
 * getTextLinesLimiterHandler.
 */
package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * An article of the minimal templates: its texts alone on a colour of the section's minimal colours (COLOR mode), the
 * colours taken in turn down the list, or over its picture (PICTURE mode).
 */
public class ArticleListMinimalCell extends FrameLayout {

    /**
     * The section's list parameters, the uppercase titles, the author, and the minimal colours
     * (sections.&lt;id&gt;.minimalColors: backgroundColor, titleColor, subtitleColor), the list's colours when none.
     */
    public static class ArticleListMinimalCellUIParams extends ArticleListClassicCell.ArticleListClassicCellUIParams {
        public boolean mShowUppercase;
        public boolean mShowAuthor;
        /**
         * Never empty: it always holds at least one entry.
         */
        public SettingsConstants.MinimalArticlesParams[] mMinimalParams;

        @Override
        public ArticleListMinimalCellUIParams generateParameters_2(String sectionId) {
            // Runs first so the section's list parameters and fonts exist before they serve as
            // defaults below.
            super.generateParameters_2(sectionId);
            JsonNode section = Settings.getGbsettingsSections(sectionId);
            // Both flags take false as the default when the section leaves them out.
            mShowUppercase = Settings.getBool(section, "showUppercase", false);
            mShowAuthor = Settings.getBool(section, "showAuthor", false);
            JsonNode colors = Settings.getObject(section, "minimalColors");
            // One entry per configured colour, or one entry when minimalColors is missing or
            // empty: 3 colour objects give 3 entries, none gives 1.
            mMinimalParams = new SettingsConstants.MinimalArticlesParams[colors != null && colors.size() > 0 ? colors.size() : 1];
            for (int i = 0; i < mMinimalParams.length; i++) {
                // i stays below colors.size(); with no colours the node is null and only the
                // defaults passed can supply the values.
                JsonNode color = colors != null ? colors.get(i) : null;
                mMinimalParams[i] = new SettingsConstants.MinimalArticlesParams();
                mMinimalParams[i].mBackgroundColor = Settings.getColor(color, "backgroundColor", mCellBackgroundColor);
                mMinimalParams[i].mTitleColor = Settings.getColor(color, "titleColor", mTitleFont.getColor());
                mMinimalParams[i].mSubtitleColor = Settings.getColor(color, "subtitleColor", mSubtitleFont.getColor());
            }
            return this;
        }
    }

    public final GBTextView mTitle;
    public final GBTextView mSubtitle;
    public final TextView mAuthor;
    public final AuthorDefaultAvatarView mAuthorAvatarView;
    private final ImageView mIcon;
    /**
     * Built once per cell: rules for the title and the subtitle, four lines in all.
     */
    private final TextLinesLimiterHandler mTextLinesLimiterHandler;

    public ArticleListMinimalCell(Context context, CommonConstants.MinimalMode mode) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.article_list_minimal_cell, this);
        mIcon = findViewById(R.id.minimal_cell_icon);
        mTitle = findViewById(R.id.article_cell_title);
        mSubtitle = findViewById(R.id.article_cell_subtitle);
        mAuthor = findViewById(R.id.minimal_cell_author);
        mAuthorAvatarView = findViewById(R.id.minimal_cell_avatar);
        mTextLinesLimiterHandler = new TextLinesLimiterHandler.TextLinesLimiterBuilder().setObservedView(this)
                .addRule(mTitle, 0, 3).addRule(mSubtitle, 1, 2).setMaxLines(4).build();
    }

    public void initUI(ArticleListMinimalCellUIParams uiParams) {
        setBackgroundColor(uiParams.mCellBackgroundColor);
        mTitle.setGBSettingsFont(uiParams.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParams.mSubtitleFont);
        // The author has no font of its own and takes the subtitle font's colour.
        mAuthor.setTextColor(uiParams.mSubtitleFont.getColor());
    }

    public ImageView getIconView() {
        return mIcon;
    }

    public TextLinesLimiterHandler getTextLinesLimiterHandler() {
        return mTextLinesLimiterHandler;
    }
}
