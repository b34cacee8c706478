/*
 * Static helpers that derive widget heights from the screen height left after the status bar, and
 * also the tab bar in tab-bar browsing mode.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class WidgetUtils {

    /**
     * This truncates 69% of the available height, so 1000 px gives 690 px. It passes the negation
     * of requireStatusBar as the flag.
     */
    public static int getWidgetCardSplitThumbnailHeight(Context context, boolean requireStatusBar, String sectionUrl) {
        return (int) (UiUtils.getScreenDimensionsMinusStatusBarHeight(context, false, !requireStatusBar, sectionUrl) * 0.69F);
    }

    public static int getWidgetCardThumbnailHeight(Context context, boolean requireStatusBar, String sectionUrl) {
        // The same as above at 55%, so 1000 px gives 550 px.
        return (int) (UiUtils.getScreenDimensionsMinusStatusBarHeight(context, false, !requireStatusBar, sectionUrl) * 0.55F);
    }

    public static int getHeightForFullScreenWidget(Context context, boolean requireStatusBar, String sectionId) {
        // In tab-bar browsing mode the tab bar height is also subtracted, and requireStatusBar is
        // passed unchanged.
        if (Settings.getGbsettingsRootType().equals(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR)) {
            return UiUtils.getScreenDimensionsMinusTabBarAndStatusBarHeight(context, true, requireStatusBar, sectionId);
        } else {
            return UiUtils.getScreenDimensionsMinusStatusBarHeight(context, false, requireStatusBar, sectionId);
        }
    }
}
