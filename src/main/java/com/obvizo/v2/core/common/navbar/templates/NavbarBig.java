/*
 * Extends the common navbar setup with the section's baseline line, shown in its own font only
 * when Utils.isStringValid accepts the baseline from the settings.
 */
package com.obvizo.v2.core.common.navbar.templates;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.utils.Utils;

/**
 * The big navbar (GBNavBarTemplateTypeBig, 38 % of the screen): the title with the section's baseline under it.
 */
public class NavbarBig extends CommonNavbar {

    public NavbarBig(Context context) {
        super(context);
    }

    @Override
    public void initUI(String sectionId, int screenWidth, boolean isTabletModal) {
        // The common setup runs first; without a valid baseline, the view keeps the layout's
        // default visibility.
        super.initUI(sectionId, screenWidth, isTabletModal);
        String baseline = NavbarSettings.getGbsettingsSectionsNavbarBaseline(sectionId);
        if (Utils.isStringValid(baseline)) {
            mBaseline.setGBSettingsFont(NavbarSettings.getGbsettingsSectionsNavbarBaselineFont(sectionId));
            mBaseline.setText(baseline);
            mBaseline.setVisibility(VISIBLE);
        }
    }
}
