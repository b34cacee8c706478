/*
 * Builds a gift row in code as three stacked texts: title, subtitle and a status line. initUI
 * applies the background and fonts from the list parameters, refresh fills the texts, and the
 * static getGiftInfos can also be called without a view to get the status text.
 */
package com.obvizo.v2.core.loyalty.gifts.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;

import java.util.Date;

/**
 * A gift of the loyalty lists: its reward's title and subtitle, and whether it is valid, used or expired.
 */
public class LoyaltyGiftItemView extends LinearLayout {

    private final GBTextView mTitle;
    private final GBTextView mSubtitle;
    private final GBTextView mInfos;

    public LoyaltyGiftItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp converted to pixels. On a density-2 screen that gives 32 px on the sides and 16 px
        // at the top and bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        mInfos = new GBTextView(context);
        addView(mTitle);
        addView(mSubtitle);
        addView(mInfos);
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        setBackgroundColor(uiParameters.mCellBackgroundColor);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        // mInfos keeps its default font; only the title and subtitle follow the settings.
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    public void refresh(GBGiftDetail gift) {
        mTitle.setText(gift.getReward().getTitle());
        mSubtitle.setText(gift.getReward().getSubTitle());
        mInfos.setText(getGiftInfos(gift));
    }

    /**
     * @return when the gift was used, that it has expired, or until when it is valid
     */
    public static String getGiftInfos(GBGiftDetail gift) {
        // A redemption date wins over expiry, so a gift that has both shows as used.
        if (Utils.isStringValid(gift.getRedeemedOn())) {
            return Languages.getGiftUsedOn().replace("[DATE]", format(gift.getRedeemedOn()));
        }
        if (gift.isHasExpired()) {
            return Languages.getGiftExpired();
        }
        // Last case: the reward's expiry date when it has one, otherwise an empty status line.
        return Utils.isStringValid(gift.getReward().getWillExpireAt())
                ? Languages.getGiftValidUntil().replace("[DATE]", format(gift.getReward().getWillExpireAt())) : "";
    }

    private static String format(String date) {
        // Tries each known input format. If none of them parses, the raw string is shown as it is
        // instead of failing.
        Date parsed = Utils.parseDate(date, CommonConstants.FORMATERS);
        return parsed != null ? CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(parsed) : date;
    }
}
