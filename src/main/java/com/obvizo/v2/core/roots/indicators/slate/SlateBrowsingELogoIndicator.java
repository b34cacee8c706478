/*
 * Ties the Slate logo element to the common logo indicator under the Slate browsing mode. That
 * indicator chooses between title and image.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELogoIndicator;

/**
 * The logo of the Slate menu.
 */
public class SlateBrowsingELogoIndicator extends CommonMenuELogoIndicator<SlateBrowsingElementLogo> {

    public SlateBrowsingELogoIndicator(SlateBrowsingElementLogo element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
