/*
 * Reads a section's list-cell look from Settings into public fields in one call, so every cell
 * reads its colours, separators, fonts, thumbnail format and flags from one object. Nothing is
 * read until generateParameters runs. Before that, the fields hold Java defaults (0, false, null).
 */
package com.obvizo.v2.core.common.cell_parameters;

import android.graphics.Bitmap;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The UI parameters that the cells of a section's list share: its colours, separators, fonts and thumbnails.
 */
public class CommonListCellBaseUIParameters extends BaseUIParameters {

    public String mSectionId;
    public int mCellBackgroundColor;
    public int mBorderColor;
    public SettingsConstants.SeparatorType mDividerType;
    public int mDividerColor;
    public GBSettingsFont mTitleFont;
    public GBSettingsFont mSubtitleFont;
    public SettingsConstants.ThumbFormat mThumbFormat;
    public boolean mShowInfos;
    public boolean mShowThumb;
    public boolean mIsRtl;
    // the image shown while a thumbnail loads, or none
    public Bitmap mDefaultBitmap;

    /**
     * Fills the fields for the given section and returns this instance, so the call can be chained
     * after construction. A second call with another section overwrites every field this class
     * declares except mDefaultBitmap, which it leaves as it was.
     */
    public CommonListCellBaseUIParameters generateParameters(String sectionId) {
        mSectionId = sectionId;
        // The section's list opacity is folded into the background colour by UiUtils.addOpacity,
        // so cells need no separate alpha.
        mCellBackgroundColor = UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(sectionId),
                Settings.getGbsettingsSectionsListbackgroundopacity(sectionId));
        mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
        mDividerType = Settings.getGbsettingsSectionsSeparatortype(sectionId);
        mDividerColor = Settings.getGbsettingsSectionsSeparatorcolor(sectionId);
        mTitleFont = Settings.getGbsettingsSectionsTitlefont(sectionId);
        // The subtitle font has no dedicated getter: it is built from the section's raw
        // "subtitleFont" object.
        mSubtitleFont = new GBSettingsFont(Settings.getObject(Settings.getGbsettingsSections(sectionId), "subtitleFont"));
        mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
        mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
        mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
        mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId);
        return this;
    }
}
