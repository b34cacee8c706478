/*
 * Ties the LittleSwipe logo element to the common logo indicator under the LittleSwipe browsing
 * mode. The title-or-image choice is made in that indicator's refresh.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELogoIndicator;

/**
 * The logo of the LittleSwipe menu.
 */
public class LittleSwipeBrowsingELogoIndicator extends CommonMenuELogoIndicator<LittleSwipeBrowsingElementLogo> {

    public LittleSwipeBrowsingELogoIndicator(LittleSwipeBrowsingElementLogo element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }
}
