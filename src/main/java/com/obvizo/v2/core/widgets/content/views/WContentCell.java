package com.obvizo.v2.core.widgets.content.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A content item of a widget: its picture and texts, as a row (a small picture beside the texts), a card or a grid
 * block (the picture above), or a banner's page (a large picture above).
 */
public class WContentCell extends WidgetCommonCell {

    private LinearLayout mLayout;
    private ImageView mPicture;
    private GBTextView mTitle;
    private GBTextView mSubtitle;

    public WContentCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout is inflated straight into mContent. Its views are looked up by id in
        // findViews.
        LayoutInflater.from(context).inflate(R.layout.widget_content_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        // These ids belong to the widget_content_cell layout inflated in the constructor.
        mLayout = findViewById(R.id.w_content_layout);
        mPicture = findViewById(R.id.w_content_picture);
        mTitle = findViewById(R.id.w_content_title);
        mSubtitle = findViewById(R.id.w_content_subtitle);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters params) {
        super.initUI(params);
        mTitle.setGBSettingsFont(params.mTitleFont);
        mSubtitle.setGBSettingsFont(params.mSubtitleFont);
    }

    /**
     * @param row         the picture small beside the texts, else above them
     * @param pictureHeight the picture's height above the texts, in dp
     */
    public void refresh(String title, String subtitle, String pictureUrl, boolean row, int pictureHeight) {
        mLayout.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // In a row the picture is always 72 dp, whatever pictureHeight says. Otherwise it is
        // pictureHeight dp tall: with 150, the picture is 150 dp high across the full width.
        int size = UiUtils.convertDpToPixel(row ? 72 : pictureHeight, getContext());
        // In a row the picture is a size by size square; above the texts it fills the width.
        mPicture.setLayoutParams(new LinearLayout.LayoutParams(row ? size : ViewGroup.LayoutParams.MATCH_PARENT, size));
        mTitle.setText(title);
        mSubtitle.setText(subtitle);
        // An invalid subtitle is GONE, so it leaves no empty line under the title.
        mSubtitle.setVisibility(Utils.isStringValid(subtitle) ? VISIBLE : GONE);
        // The old picture is cleared first, so a refreshed cell never shows the previous item's
        // picture while loading or when there is none.
        mPicture.setImageDrawable(null);
        mPicture.setVisibility(Utils.isStringValid(pictureUrl) ? VISIBLE : GONE);
        if (Utils.isStringValid(pictureUrl)) {
            DataManager.instance().loadItemImage(pictureUrl, mPicture, null);
        }
    }
}
