/*
 * Renders one row of a bottom action sheet as a horizontal layout with an icon and a title, filled
 * from a GBNavbarElement. The constructors only inflate the layout. iniUI must be called
 * afterwards: it looks up the icon and title views and stores the element, and setItemIcon and the
 * subclasses read both. iniUICancelButton is a separate fill path for a fixed cancel row. The
 * static factory chooses a subclass from the element's type and link type.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;

public class GBBottomSheetCell extends LinearLayout {
    /**
     * Set only by iniUI; it stays null before that call, which is why setItemIcon checks it.
     */
    protected GBNavbarElement mNavbarElement;
    protected RoundedImageView mIconImageView;
    protected GBTextView mTitleTextView;

    public GBBottomSheetCell(Context context) {
        super(context);
        this.inflateViews();
    }

    public GBBottomSheetCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.inflateViews();
    }

    public GBBottomSheetCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateViews();
    }

    /**
     * Every constructor calls this. An override must call super, or iniUI will find no icon or
     * title view.
     */
    protected void inflateViews() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.inflate(getContext(), R.layout.bottom_sheet_button, this);
    }

    public void iniUI(GBNavbarElement customElement) {
        // The views are looked up here rather than at inflation, so mIconImageView and
        // mTitleTextView stay null until iniUI runs.
        mIconImageView = findViewById(R.id.icon);
        mTitleTextView = findViewById(R.id.title);
        mNavbarElement = customElement;
        // Must come after mNavbarElement is assigned, because setItemIcon reads it.
        setItemIcon();
        mTitleTextView.setGBSettingsFont(customElement.getTitleFont());
        mTitleTextView.setText(customElement.getTitle());
        setBackground(UiUtils.createButtonBackgroundWithPressedState(customElement.getBackgroundColor(), false));
    }

    protected void setItemIcon() {
        // Radius 0 draws the icon square, undoing the radius 1 that the profile subclass applies
        // to a profile picture.
        mIconImageView.setImageRadius(0);
        if (mNavbarElement != null) {
            if (this.mNavbarElement.getIcon() != null) {
                // The bitmap is fetched by the icon's URL from DataManager's settings images.
                Bitmap itemBmp = DataManager.instance().getSettingsBitmap(mNavbarElement.getIcon().getImageUrl());
                mIconImageView.setImageBitmap(itemBmp);
            }
            // Only non-colored icons are tinted, and colored icons keep their own colors. When the
            // element has no icon, neither the image nor the filter is changed.
            if (this.mNavbarElement.getIcon() != null && !this.mNavbarElement.getIcon().isColored()) {
                mIconImageView.setColorFilter(mNavbarElement.getIconColor());
            }
        }
    }

    /**
     * Fills the row without storing the element or the view fields. It uses the built-in cross
     * drawable and the localized cancel label, and takes only the icon color, font and background
     * from the element, such as the one built by
     * GBElementGenerator.generateActionSheetCancelElement.
     */
    public void iniUICancelButton(GBNavbarElement sectionToolbarModule) {
        ImageView elementIcon = findViewById(R.id.icon);
        GBTextView elementLabel = findViewById(R.id.title);
        elementIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.cross));
        elementIcon.setColorFilter(sectionToolbarModule.getIconColor());
        elementLabel.setGBSettingsFont(sectionToolbarModule.getTitleFont());
        elementLabel.setText(Languages.getCancel());
        setBackground(UiUtils.createButtonBackgroundWithPressedState(sectionToolbarModule.getBackgroundColor(), false));
    }

    /**
     * A link element whose navigation is a logout action gives a logout cell, and a profile
     * element gives a profile cell. A null element, a null type, a bag element or a link with null
     * navigation all give a plain cell. The caller must still call iniUI on the result.
     */
    public static GBBottomSheetCell generateActionView(Context context, final GBNavbarElement element){
        if (element != null && element.getType() != null) {
            switch(element.getType()) {
                case NAVBAR_ELEMENT_LINK:
                    if (element.getLinkNavigation() != null){
                        switch(element.getLinkNavigation().getType()) {
                            case GBLINK_TYPE_ACTION_LOGOUT:
                                return new GBBottomSheetLogoutCell(context);
                        }
                    }
                    // Leaves the switch so that any other link type falls through to the plain
                    // cell below.
                    break;
                case NAVBAR_ELEMENT_PROFILE:
                    return new GBBottomSheetProfileCell(context);
            }
        }

        return new GBBottomSheetCell(context);
    }

}
