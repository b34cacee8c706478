/*
 * Ties the Swipe shortcuts element to the common shortcuts indicator under the Swipe browsing
 * mode. The row's links report taps to the indicator's listener.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuEShortcutsIndicator;

/**
 * The shortcuts of the Swipe menu.
 */
public class SwipeBrowsingEShortcutsIndicator extends CommonMenuEShortcutsIndicator<SwipeBrowsingElementShortcuts> {

    public SwipeBrowsingEShortcutsIndicator(SwipeBrowsingElementShortcuts element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
