/*
 * Ties the LittleSwipe login element to the common login indicator under the LittleSwipe browsing
 * mode. All drawing is left to that indicator.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELoginIndicator;

/**
 * The login of the LittleSwipe menu.
 */
public class LittleSwipeBrowsingELoginIndicator extends CommonMenuELoginIndicator<LittleSwipeBrowsingElementLogin> {

    public LittleSwipeBrowsingELoginIndicator(LittleSwipeBrowsingElementLogin element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }
}
