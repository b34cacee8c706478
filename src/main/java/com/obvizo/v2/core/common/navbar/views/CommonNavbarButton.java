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
        setScaleType(ScaleType.CENTER);
    }

    /**
     * @return the back button: the section's back icon (or the default arrow) in its colour
     */
    public static CommonNavbarButton createBackButton(Context context, String sectionId) {
        CommonNavbarButton button = new CommonNavbarButton(context);
        int color = NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId);
        GBSettingsImage icon = NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconImage(sectionId);
        Bitmap bitmap = icon != null && Utils.isStringValid(icon.getImageUrl()) ? UiUtils.generateSettingsImageBitmap(icon, color) : null;
        if (bitmap != null) {
            button.setImageBitmap(bitmap);
        } else {
            button.setImageDrawable(UiUtils.createIconDrawableColorWithPressedState(DataManager.getVectorDrawableFromResource(R.drawable.navbar_back), color));
        }
        return button;
    }
}
