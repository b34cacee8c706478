/*
 * Ties the Slate login element to the common login indicator under the Slate browsing mode. All
 * drawing is left to that indicator.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELoginIndicator;

/**
 * The login of the Slate menu.
 */
public class SlateBrowsingELoginIndicator extends CommonMenuELoginIndicator<SlateBrowsingElementLogin> {

    public SlateBrowsingELoginIndicator(SlateBrowsingElementLogin element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
