/*
 * Uses the common navbar with the section's medium title font in place of the regular one, which
 * CommonNavbar.initUI reads through getTitleFont.
 */
package com.obvizo.v2.core.common.navbar.templates;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

/**
 * The medium navbar (GBNavBarTemplateTypeMedium): taller, with the medium title font.
 */
public class NavbarMedium extends CommonNavbar {

    public NavbarMedium(Context context) {
        super(context);
    }

    @Override
    protected GBSettingsFont getTitleFont(String sectionId) {
        return NavbarSettings.getGbsettingsSectionsNavbarMediumtitlefont(sectionId);
    }
}
