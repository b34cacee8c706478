package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuECopyrightIndicator;

/**
 * The copyright of the Swipe menu.
 */
public class SwipeBrowsingECopyrightIndicator extends CommonMenuECopyrightIndicator<SwipeBrowsingElementCopyright> {

    /**
     * The mode is fixed to Swipe here rather than taken from the caller.
     */
    public SwipeBrowsingECopyrightIndicator(SwipeBrowsingElementCopyright element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
