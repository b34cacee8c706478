/*
 * Ties the Slate title break element to the common title break indicator under the Slate browsing
 * mode. The result is a non-clickable heading.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuETitleBreakIndicator;

/**
 * A title break of the Slate menu.
 */
public class SlateBrowsingETitleBreakIndicator extends CommonMenuETitleBreakIndicator<SlateBrowsingElementTitleBreak> {

    public SlateBrowsingETitleBreakIndicator(SlateBrowsingElementTitleBreak element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
