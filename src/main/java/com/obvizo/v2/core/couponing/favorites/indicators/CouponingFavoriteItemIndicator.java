/*
 * Supplies display settings for a coupon row in a favorites list. It takes the classic list row's
 * parameters and replaces the fonts, thumbnail, infos and cell-background values with the
 * section's saved-list settings, all looked up by the same section id.
 */
package com.obvizo.v2.core.couponing.favorites.indicators;

import com.obvizo.v2.core.couponing.list.indicators.CouponingListClassicItemIndicator;
import com.obvizo.v2.core.couponing.list.views.CouponingListClassicItemView;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

public class CouponingFavoriteItemIndicator extends CouponingListClassicItemIndicator{

    public CouponingFavoriteItemIndicator(GBCoupon couponingListIndicator) {
        super(couponingListIndicator);
    }

    @Override
    public CouponingListClassicItemView.CouponingListClassicItemUIParameters getUIParameters(String sectionId) {
        // Starting from the parent's result keeps every field not reassigned below at its
        // classic-list value. Each following line overwrites exactly one field with its
        // saved-section counterpart.
        CouponingListClassicItemView.CouponingListClassicItemUIParameters parameters = super.getUIParameters(sectionId);
        parameters.mTitleFont = Settings.getGbsettingsSectionsSavedTitleFont(sectionId);
        parameters.mSubtitleFont =  Settings.getGbsettingsSectionsSavedSubtitleFont(sectionId);
        parameters.mInfosFont = Settings.getGbsettingsSectionsSavedInfosFont(sectionId);
        parameters.mThumbFormat = Settings.getGbsettingsSectionsSavedThumbFormat(sectionId);
        parameters.mThumbPosition = Settings.getGbsettingsSectionsSavedThumbPosition(sectionId);
        parameters.mShowThumb = Settings.getGbsettingsSectionsSavedShowThumb(sectionId);
        parameters.mShowInfos = Settings.getGbsettingsSectionsSavedShowInfos(sectionId);
        parameters.mInfosContenttype = Settings.getGbsettingsSectionsSavedInfosContentType(sectionId);
        parameters.mCellBackgroundOpacity = Settings.getGbsettingsSectionsSavedListbackgroundOpacity(sectionId);
        parameters.mCellBackgroundColor = Settings.getGbsettingsSectionsSavedListbackgroundColor(sectionId);
        return parameters;
    }
}
