/*
 * A centred vertical pair of texts that a coupons list shows when empty. The constructor builds
 * both text views in code, setupUI styles them and the background, and the two setters fill in the
 * texts.
 */
package com.obvizo.v2.core.couponing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

/**
 * What a coupons list shows when it has no coupon: a title over a subtitle, centred.
 */
public class CouponingListEmptyView extends LinearLayout {

    private final GBTextView mTitle;
    private final GBTextView mSubtitle;

    /**
     * Takes an AttributeSet so the view can be declared in a layout file, as the coupons fragment
     * does.
     */
    public CouponingListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitle = new GBTextView(context);
        mSubtitle = new GBTextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mSubtitle.setGravity(Gravity.CENTER);
        addView(mTitle);
        addView(mSubtitle);
    }

    /**
     * infosColor is applied to the subtitle only; the title gets only its font.
     */
    public void setupUI(GBSettingsFont titleFont, GBSettingsFont subtitleFont, int infosColor, int backgroundColor) {
        mTitle.setGBSettingsFont(titleFont);
        mSubtitle.setGBSettingsFont(subtitleFont);
        mSubtitle.setTextColor(infosColor);
        setBackgroundColor(backgroundColor);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setSubtTitleText(String text) {
        mSubtitle.setText(text);
    }
}
