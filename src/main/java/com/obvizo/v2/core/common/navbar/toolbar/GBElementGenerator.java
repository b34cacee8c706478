/*
 * Builds two GBNavbarElement instances from a section's navbar settings instead of from JSON. The
 * "more" button element gets an icon and an icon color. The action-sheet cancel element gets an
 * icon color, a background color and a title font, and GBBottomSheetCell.iniUICancelButton reads
 * it.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import com.obvizo.v2.core.common.navbar.NavbarSettings;

public class GBElementGenerator {

    /**
     * Title, font, background and type stay null or 0, so getType returns null and the view
     * factories fall back to their plain view.
     */
    public static GBNavbarElement generateNavbarOtherElement(String sectionId){
        GBNavbarElement navbarElement = new GBNavbarElement();
        navbarElement.setIcon(NavbarSettings.getGbsettingsSectionsNavbarMorebuttonIconImage(sectionId));
        navbarElement.setIconColor(NavbarSettings.getGbsettingsSectionsNavbarMorebuttonIconcolor(sectionId));
        return navbarElement;
    }

    public static GBNavbarElement generateActionSheetCancelElement(String sectionId){
        GBNavbarElement navbarElement = new GBNavbarElement();
        navbarElement.setIconColor(NavbarSettings.getGbsettingsSectionsNavbarToolbarIconcolor(sectionId));
        navbarElement.setBackgroundColor(NavbarSettings.getGbsettingsSectionsNavbarToolbarBackgroundcolor(sectionId));
        navbarElement.setTitleFont(NavbarSettings.getGbsettingsSectionsNavbarToolbarTitlefont(sectionId));
        return navbarElement;
    }
}
