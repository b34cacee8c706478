/*
 * Ties the Swipe logo element to the common logo indicator under the Swipe browsing mode. That
 * indicator chooses between title and image.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELogoIndicator;

/**
 * The logo of the Swipe menu.
 */
public class SwipeBrowsingELogoIndicator extends CommonMenuELogoIndicator<SwipeBrowsingElementLogo> {

    public SwipeBrowsingELogoIndicator(SwipeBrowsingElementLogo element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
