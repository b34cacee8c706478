/*
 * Shows map items in a list adapter with two cell classes, left for even positions and right for
 * odd ones. The constructor reads every style value for the section from Settings once and
 * computes the cell height. getView hands those values to each newly created cell, then binds the
 * item at that position. Recycled cells skip initUI and are only refreshed, so they keep the
 * styling they were built with.
 */
package com.obvizo.v2.core.maps.list.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.adapters.MulticatListAdapter;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.views.MapsListGridLeftCell;
import com.obvizo.v2.core.maps.list.views.MapsListGridRightCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class MapsListGridAdapter extends MulticatListAdapter {

    private Typeface mTitleTypeface;
    private int mTitleSize;
    private int mTitleColor;
    private Typeface mSubtitleTypeface;
    private int mSubtitleSize;
    private int mSubtitleColor;
    private Typeface mTextTypeface;
    private int mTextSize;
    private int mTextColor;
    private int mCellBackgroundColor;
    private SettingsConstants.ThumbFormat mThumbFormat;
    private SettingsConstants.ThumbPosition mThumbPosition;
    private Bitmap mDefaultIcon;
    private int mBorderColor;
    private SettingsConstants.SeparatorType mDividerType;
    private int mDividerColor;
    private boolean mShowInfos, mShowThumb, mIsRtl;

    /**
     * Half the screen width reported by UiUtils, e.g. 540 for a screen 1080 wide; computed once in
     * the constructor.
     */
    private int mCellHeight;

    public MapsListGridAdapter(Context context, String sectionId, List<GBItem> items) {
        super(context, sectionId, items);

        mTitleTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTitlefontUrl(sectionId));
        mTitleSize = Settings.getGbsettingsSectionsTitlefontSize(sectionId);
        mTitleColor = Settings.getGbsettingsSectionsTitlefontColor(sectionId);

        mSubtitleTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsSubtitlefontUrl(sectionId));
        mSubtitleSize = Settings.getGbsettingsSectionsSubtitlefontSize(sectionId);
        mSubtitleColor = Settings.getGbsettingsSectionsSubtitlefontColor(sectionId);

        mTextTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTextfontUrl(sectionId));
        mTextSize = Settings.getGbsettingsSectionsTextfontSize(sectionId);
        mTextColor = Settings.getGbsettingsSectionsTextfontColor(sectionId);

        mCellBackgroundColor = Settings.getGbsettingsSectionsListbackgroundcolor(sectionId);
        // The list background color is replaced by a version that carries the section's list
        // opacity, so cells receive the combined value.
        mCellBackgroundColor = UiUtils.addOpacity(mCellBackgroundColor, Settings.getGbsettingsSectionsListbackgroundopacity(sectionId));
        mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
        mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
        // Placeholder image passed to every refresh call: a 100 by 100 ARGB bitmap filled with the
        // detail button background color.
        mDefaultIcon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        mDefaultIcon.eraseColor(Settings.getGbsettingsSectionDetailButtonbackgroundcolor(sectionId));
        mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
        mDividerType = Settings.getGbsettingsSectionsSeparatortype(sectionId);
        mDividerColor = Settings.getGbsettingsSectionsSeparatorcolor(sectionId);
        mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
        mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
        mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId);

        mCellHeight = (UiUtils.getScreenDimensions(mContext)).x / 2;
    }

    @Override
    public int getCount() {
        return mItemsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parity alone picks the type, e.g. position 4 gives 0 and position 5 gives 1.
        if (position % 2 == 0) {
            return 0; // The parity is even, it's a left cell
        } else {
            return 1; // The parity is odd, it's a right cell
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView;

        // The framework passes back only a convertView built for the same view type, so the cast
        // below matches the class created for this parity.
        if (getItemViewType(position) == 1) {
            MapsListGridRightCell cell;
            if (convertView == null) {
                cell = new MapsListGridRightCell(mContext);
                // Styling is applied only when the cell is first created; a reused cell keeps the
                // values from its own creation.
                cell.initUI(mCellHeight,
                        mTitleTypeface, mTitleSize, mTitleColor,
                        mSubtitleTypeface, mSubtitleSize, mSubtitleColor,
                        mTextTypeface, mTextSize, mTextColor,
                        mCellBackgroundColor, mThumbFormat, mThumbPosition,
                        mBorderColor,
                        mShowInfos, mShowThumb,
                        mDividerType, mDividerColor, mSectionId, mIsRtl);
            } else {
                cell = (MapsListGridRightCell) convertView;
            }

            GBLog.d(null, "itemPosition = " + position);
            // Binding runs on both new and reused cells and replaces the item, placeholder and
            // position they show.
            cell.refresh(mItemsList.get(position), mDefaultIcon, position);
            // Borders and divider are switched off on every bind, whatever border and divider
            // settings were passed to initUI.
            cell.showBorders(false, false, false, false);
            cell.showDivider(false);
            cellView = cell;
        } else {
            MapsListGridLeftCell cell;
            if (convertView == null) {
                cell = new MapsListGridLeftCell(mContext);
                cell.initUI(mCellHeight,
                        mTitleTypeface, mTitleSize, mTitleColor,
                        mSubtitleTypeface, mSubtitleSize, mSubtitleColor,
                        mTextTypeface, mTextSize, mTextColor,
                        mCellBackgroundColor, mThumbFormat, mThumbPosition,
                        mBorderColor,
                        mShowInfos, mShowThumb,
                        mDividerType, mDividerColor, mSectionId, mIsRtl);
            } else {
                cell = (MapsListGridLeftCell) convertView;
            }

            GBLog.d(null, "itemPosition = " + position);
            // Same binding as the right-cell branch.
            cell.refresh(mItemsList.get(position), mDefaultIcon, position);
            cell.showBorders(false, false, false, false);
            cell.showDivider(false);
            cellView = cell;
        }

        return cellView;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return (0 and 1) so each type gets
        // its own pool of recycled views.
        return 2;
    }
}
