/*
 * Shows a redeemed coupon as a coupon list row. Its information line is the redeemed-on text, and
 * its fonts and background colour come from the section's history settings; view creation and
 * binding are the list row's own.
 */
package com.obvizo.v2.core.couponing.historical.indicators;

import com.obvizo.v2.core.couponing.list.indicators.CouponingListClassicItemIndicator;
import com.obvizo.v2.core.couponing.list.views.CouponingListClassicItemView;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

/**
 * A redeemed coupon, in the history's fonts, with the date of its last use.
 */
public class CouponingHistoricalItemIndicator extends CouponingListClassicItemIndicator {

    public CouponingHistoricalItemIndicator(GBCoupon coupon) {
        super(coupon);
    }

    @Override
    protected String getInfos(CouponingListClassicItemView.CouponingListClassicItemUIParameters uiParams) {
        // Ignores the section's information format in uiParams, so every history row shows the
        // redeemed-on text.
        return getObjectData().getInfosRedeemedOnText();
    }

    @Override
    public CouponingListClassicItemView.CouponingListClassicItemUIParameters getUIParameters(String sectionId) {
        // Starts from the list parameters so the other shared settings still apply, then replaces
        // the three fonts and the background colour. The opacity of 1 is used instead of the
        // list's opacity setting.
        CouponingListClassicItemView.CouponingListClassicItemUIParameters parameters = super.getUIParameters(sectionId);
        parameters.mTitleFont = Settings.getGbsettingsSectionsHistoricalTitleFont(sectionId);
        parameters.mSubtitleFont = Settings.getGbsettingsSectionsHistoricalSubtitleFont(sectionId);
        parameters.mInfosFont = Settings.getGbsettingsSectionsHistoricalInfosFont(sectionId);
        parameters.mCellBackgroundColor = Settings.getGbsettingsSectionsHistoricalListbackgroundColor(sectionId);
        parameters.mCellBackgroundOpacity = 1;
        return parameters;
    }
}
