/*
 * Chooses, sizes and classifies the section navbar from the section's template number.
 * generateNavbar maps template 0 (and any unknown value) to the classic bar and 1 to 3 to medium,
 * big and huge, switching to the collapsed bar when a back button is needed, then initializes it
 * and optionally adds it to a container. The height methods follow the same template mapping,
 * reading the template through the same rules lookup when given a section id.
 */
package com.obvizo.v2.core.common.navbar.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.templates.NavbarBig;
import com.obvizo.v2.core.common.navbar.templates.NavbarClassic;
import com.obvizo.v2.core.common.navbar.templates.NavbarCollapsed;
import com.obvizo.v2.core.common.navbar.templates.NavbarHuge;
import com.obvizo.v2.core.common.navbar.templates.NavbarMedium;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

public class NavbarUtils {

    /**
     * Fractions of screen height for templates 3 and 2; for a 2000 px screen these give 1540 and
     * 760 px after truncation to int.
     */
    private static float NAVBAR_HUGE_PERCENTAGE = 0.77f;
    private static float NAVBAR_BIG_PERCENTAGE = 0.38f;

    public static CommonNavbar generateNavbar(Context context, String sectionId, int screenWidth, boolean withBackButton, boolean isTabletModal, ViewGroup container) {
        CommonNavbar mNavigationbar;
        int template = NavbarSettings.getGbsettingsSectionsNavbarTemplateWithRules(sectionId);

        switch (template) {

            // classic
            default:
            case 0:
                mNavigationbar = new NavbarClassic(context);
                break;

            // medium
            case 1:
                mNavigationbar = withBackButton ? new NavbarCollapsed(context) : new NavbarMedium(context);
                break;

            // big
            case 2:
                mNavigationbar = withBackButton ? new NavbarCollapsed(context) : new NavbarBig(context);
                break;

            // huge
            case 3:
                mNavigationbar = withBackButton ? new NavbarCollapsed(context) : new NavbarHuge(context);
                break;
        }
        // initUI runs before the view joins the container; with a null container the caller has to
        // add the view itself.
        mNavigationbar.initUI(sectionId, screenWidth, isTabletModal);

        if(container != null ) {
            container.addView(mNavigationbar);
        }

        return mNavigationbar;
    }

    public static int getNavbarHeight(String sectionId) {
        int template = NavbarSettings.getGbsettingsSectionsNavbarTemplateWithRules(sectionId);
        return getNavbarHeight(template);
    }

    /**
     * Templates 0 and 1 use fixed dimension resources, while 2 and 3 scale with the screen height
     * from UiUtils and are cast down to int.
     */
    public static int getNavbarHeight(int template) {
        int height = 0;
        Context c = GBApplication.getAppContext();

        switch (template) {

            // classic
            default:
            case 0:
                height = c.getResources().getDimensionPixelSize(R.dimen.navbar_template_small_height);
                break;

            // medium
            case 1:
                height = c.getResources().getDimensionPixelSize(R.dimen.navbar_template_medium_height);
                break;

            // big
            case 2:
                height = (int) (UiUtils.getScreenHeight(c) * NAVBAR_BIG_PERCENTAGE);
                break;

            // huge
            case 3:
                height = (int) (UiUtils.getScreenHeight(c) * NAVBAR_HUGE_PERCENTAGE);
                break;
        }
        return height;
    }

    public static int getCollapsedNavbarHeight(String sectionId) {
        int template = NavbarSettings.getGbsettingsSectionsNavbarTemplateWithRules(sectionId);
        return getCollapsedNavbarHeight(template);
    }

    /**
     * Every template gets the small height, the same value as the classic bar, since the template
     * argument is not read.
     */
    public static int getCollapsedNavbarHeight(int template) {
        int height = 0;
        Context c = GBApplication.getAppContext();
        height = c.getResources().getDimensionPixelSize(R.dimen.navbar_template_small_height);
        return height;
    }

    public static boolean isNavbarTransparent(String sectionId) {
        int effectType = NavbarSettings.getGbsettingsSectionsNavbarEffect(sectionId);
        int bgColor = NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(sectionId);
        String bgImageUrl = NavbarSettings.getGbsettingsSectionsNavbarEffectbackgroundimageImageUrl(sectionId);
        // && binds tighter than ||, so the bar counts as transparent when the effect is 2, or when
        // the background colour is 0 (fully transparent as an Android ARGB int) and no background
        // image URL is set.
        boolean isTransparentNavbar = (effectType == 2)
                || (bgColor == 0) && !Utils.isStringNonNull(bgImageUrl);

        // only the classic template can be transparent
        return NavbarSettings.getGbsettingsSectionsNavbarTemplateWithRules(sectionId) == 0
                && isTransparentNavbar;
    }

}
