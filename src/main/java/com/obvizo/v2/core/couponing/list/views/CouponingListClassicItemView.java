/*
 * A coupon row that inflates its layout into itself. initUI applies styling from a
 * CouponingListClassicItemUIParameters: background, fonts, visibility and the thumbnail's side.
 * refresh fills in a coupon's data: it writes the texts and loads the thumbnail, falling back to
 * the parameters' default bitmap. The nested parameters class adds the section's row settings to
 * the common list cell parameters.
 */
package com.obvizo.v2.core.couponing.list.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A coupon of a list: its picture (on the left or on the right), its title, its subtitle and its information line.
 */
public class CouponingListClassicItemView extends LinearLayout {

    private final ImageView mThumbnail;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;
    private final GBTextView mInfos;

    public CouponingListClassicItemView(Context context) {
        super(context);
        // Full width and the height of its content, so each row spans the list.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout's views are added to this LinearLayout and then looked up by id.
        inflate(context, R.layout.couponing_list_item, this);
        mThumbnail = findViewById(R.id.coupon_cell_thumbnail);
        mTitle = findViewById(R.id.coupon_cell_title);
        mSubtitle = findViewById(R.id.coupon_cell_subtitle);
        mInfos = findViewById(R.id.coupon_cell_infos);
    }

    public void initUI(CouponingListClassicItemUIParameters uiParameters) {
        // The opacity is combined with the background colour only, so the texts and the picture
        // are not faded by it.
        setBackgroundColor(UiUtils.addOpacity(uiParameters.mCellBackgroundColor, uiParameters.mCellBackgroundOpacity));
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
        mInfos.setGBSettingsFont(uiParameters.mInfosFont);
        // Hidden thumbnails and information lines are GONE and take no space.
        mThumbnail.setVisibility(uiParameters.mShowThumb ? VISIBLE : GONE);
        mInfos.setVisibility(uiParameters.mShowInfos ? VISIBLE : GONE);
        // Removing the thumbnail and adding it again moves it to the end of this layout's
        // children; a left position keeps the layout's own order.
        if (uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.RIGHT) {
            removeView(mThumbnail);
            addView(mThumbnail);
        }
    }

    public void refresh(GBCoupon coupon, String infos, CouponingListClassicItemUIParameters uiParameters) {
        mTitle.setText(coupon.getTitle());
        mSubtitle.setText(coupon.getSubtitle());
        mInfos.setText(infos);
        // A valid thumbnail url is loaded with the default bitmap shown until it arrives. Without
        // one, the default bitmap is set, so a reused row does not keep the previous coupon's
        // picture. With thumbnails off, the view is hidden and left as is.
        if (uiParameters.mShowThumb && Utils.isStringValid(coupon.getThumbnail())) {
            DataManager.instance().loadItemImage(coupon.getThumbnail(), mThumbnail, uiParameters.mDefaultBitmap);
        } else if (uiParameters.mShowThumb) {
            mThumbnail.setImageBitmap(uiParameters.mDefaultBitmap);
        }
    }

    /**
     * The list's cells parameters, with the font of the information line, the picture's side, the information
     * line's format and the background colour apart from its opacity.
     */
    public static class CouponingListClassicItemUIParameters extends CommonListCellBaseUIParameters {

        public GBSettingsFont mInfosFont;
        public SettingsConstants.ThumbPosition mThumbPosition;
        public String mInfosContenttype;
        /**
         * Combined with mCellBackgroundColor in initUI; the history rows set it to 1.
         */
        public float mCellBackgroundOpacity;

        @Override
        public CouponingListClassicItemUIParameters generateParameters(String sectionId) {
            super.generateParameters(sectionId);
            // The information font is read from the section's infosFont object.
            mInfosFont = new GBSettingsFont(Settings.getObject(Settings.getGbsettingsSections(sectionId), "infosFont"));
            mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
            mInfosContenttype = Settings.getGbsettingsSectionsInfoscontenttype(sectionId, null);
            // The colour and opacity come from the section's list background settings; callers
            // such as the history indicator may replace them after this call.
            mCellBackgroundColor = Settings.getGbsettingsSectionsListbackgroundcolor(sectionId);
            mCellBackgroundOpacity = Settings.getGbsettingsSectionsListbackgroundopacity(sectionId);
            // Returns this, so the parameters can be created and filled in one expression.
            return this;
        }
    }
}
