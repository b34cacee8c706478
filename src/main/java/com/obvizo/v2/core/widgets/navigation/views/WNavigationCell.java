/*
 * Shows one navigation link as a cell. The constructor inflates widget_navigation_cell into the
 * base cell's mContent, findViews binds the picture, icon, title and description views, initUI
 * applies the title and subtitle fonts, and refresh fills the views from a
 * GBLinkNavigationElement. refresh shows either the picture or the icon and hides the other. When
 * no icon colour is set it tints the icon with the title's current text colour, so initUI should
 * run before it. The static showPicture is shared with WRemoteGridNavigationCell to put a local or
 * web image into any ImageView.
 */
package com.obvizo.v2.core.widgets.navigation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A link of a navigation widget: its title and description, under its picture (the visual shapes) or beside its icon
 * (the icon shapes and the shortcuts).
 */
public class WNavigationCell extends WidgetCommonCell {

    private ImageView mPicture;
    private ImageView mIcon;
    private GBTextView mTitle;
    private GBTextView mDescription;

    public WNavigationCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the inflated views become children of mContent, which the base
        // class provides.
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mPicture = findViewById(R.id.w_navigation_picture);
        mIcon = findViewById(R.id.w_navigation_icon);
        mTitle = findViewById(R.id.w_navigation_title);
        mDescription = findViewById(R.id.w_navigation_description);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters params) {
        super.initUI(params);
        mTitle.setGBSettingsFont(params.mTitleFont);
        mDescription.setGBSettingsFont(params.mSubtitleFont);
    }

    /**
     * @param withPicture the element's picture above, else its icon beside
     */
    public void refresh(GBLinkNavigationElement element, boolean withPicture, boolean withDescription) {
        mTitle.setText(element.getTitle());
        mDescription.setText(element.getDescription());
        // An empty or invalid description hides the line even when withDescription is true, and
        // GONE leaves no blank gap.
        mDescription.setVisibility(withDescription && Utils.isStringValid(element.getDescription()) ? VISIBLE : GONE);
        mPicture.setVisibility(withPicture ? VISIBLE : GONE);
        // For any call, exactly one of the two image views is visible.
        mIcon.setVisibility(withPicture ? GONE : VISIBLE);
        if (withPicture) {
            showPicture(mPicture, element.getCellBackgroundImage().getImageUrl());
        } else {
            // An icon colour of 0 counts as unset and falls back to the title's text colour.
            // Without a valid icon the bitmap is null, which clears any icon left over from an
            // earlier refresh.
            Bitmap icon = element.getIcon() != null && element.getIcon().isValid()
                    ? UiUtils.generateSettingsImageBitmap(element.getIcon().getImage(), element.getIconColor() != 0 ? element.getIconColor() : mTitle.getCurrentTextColor())
                    : null;
            mIcon.setImageBitmap(icon);
        }
    }

    /**
     * Shows a picture of the settings (an image of the app) or of the web.
     */
    public static void showPicture(ImageView view, String url) {
        // The prefix test also matches https. Any other value, null included, is passed to
        // getSettingsBitmap instead.
        if (url != null && url.startsWith("http")) {
            DataManager.instance().loadItemImage(url, view, null);
        } else {
            view.setImageBitmap(DataManager.instance().getSettingsBitmap(url));
        }
    }
}
