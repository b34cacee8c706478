/*
 * Ties the Swipe login element to the common login indicator under the Swipe browsing mode. All
 * drawing is left to that indicator.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELoginIndicator;

/**
 * The login of the Swipe menu.
 */
public class SwipeBrowsingELoginIndicator extends CommonMenuELoginIndicator<SwipeBrowsingElementLogin> {

    public SwipeBrowsingELoginIndicator(SwipeBrowsingElementLogin element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
