package com.obvizo.v2.core.common.navbar.templates;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;

/**
 * A medium, big or huge navbar on a screen with a back button: it keeps the small height.
 */
public class NavbarCollapsed extends CommonNavbar {

    public NavbarCollapsed(Context context) {
        super(context);
    }

    @Override
    protected int computeNavBarHeight(String sectionId) {
        // Only the height changes; the background, title and buttons come from the section's
        // settings.
        return NavbarUtils.getCollapsedNavbarHeight(sectionId);
    }
}
