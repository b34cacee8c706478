/*
 * Binds the Slate link element to the common link indicator under the Slate browsing mode. The
 * Slate factory also uses it for bag entries, so bags look like plain links in Slate.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELinkIndicator;

/**
 * A link of the Slate menu.
 */
public class SlateBrowsingEClassicLinkIndicator extends CommonMenuELinkIndicator<SlateBrowsingElementClassicLink> {

    public SlateBrowsingEClassicLinkIndicator(SlateBrowsingElementClassicLink element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
