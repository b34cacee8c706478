package com.obvizo.v2.core.common.navbar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;

/**
 * A button on a side of the navbar.
 */
public class CommonNavbarButton extends ImageView {

    public CommonNavbarButton(Context context) {
        super(context);
        // The icon is centred and not scaled.
        setScaleType(ScaleType.CENTER);
    }

    /**
     * @return the back button: the section's back icon (or the default arrow) in its colour
     */
    public static CommonNavbarButton createBackButton(Context context, String sectionId) {
        return createButton(context, NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconImage(sectionId),
                NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId), R.drawable.navbar_back);
    }

    /**
     * @return the button that opens the root's menu: the section's menu icon (or the default one) in its colour
     */
    public static CommonNavbarButton createMenuButton(Context context, String sectionId) {
        return createButton(context, NavbarSettings.getGbsettingsSectionsNavbarMenubuttonIconImage(sectionId),
                NavbarSettings.getGbsettingsSectionsNavbarMenubuttonIconcolor(sectionId), R.drawable.navbar_menu);
    }

    /**
     * @return a button of one of the screen's actions: the icon in the colour of the section's back button
     */
    public static CommonNavbarButton createIconButton(Context context, String sectionId, int icon) {
        // Passes no settings image, so the given resource is always used, tinted like the back
        // button.
        return createButton(context, null, NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId), icon);
    }

    private static CommonNavbarButton createButton(Context context, GBSettingsImage icon, int color, int defaultIcon) {
        CommonNavbarButton button = new CommonNavbarButton(context);
        // The settings image is used only when its URL is valid and a bitmap is generated.
        // Otherwise the default resource is tinted, with a pressed state.
        Bitmap bitmap = icon != null && Utils.isStringValid(icon.getImageUrl()) ? UiUtils.generateSettingsImageBitmap(icon, color) : null;
        if (bitmap != null) {
            button.setImageBitmap(bitmap);
        } else {
            button.setImageDrawable(UiUtils.createIconDrawableColorWithPressedState(DataManager.getVectorDrawableFromResource(defaultIcon), color));
        }
        return button;
    }
}
