/*
 * Ties the Swipe title break element to the common title break indicator under the Swipe browsing
 * mode. The result is a non-clickable heading.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuETitleBreakIndicator;

/**
 * A title break of the Swipe menu.
 */
public class SwipeBrowsingETitleBreakIndicator extends CommonMenuETitleBreakIndicator<SwipeBrowsingElementTitleBreak> {

    public SwipeBrowsingETitleBreakIndicator(SwipeBrowsingElementTitleBreak element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
