package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuECopyrightIndicator;

/**
 * The copyright of the LittleSwipe menu.
 */
public class LittleSwipeBrowsingECopyrightIndicator extends CommonMenuECopyrightIndicator<LittleSwipeBrowsingElementCopyright> {

    /**
     * The mode is fixed to LittleSwipe here rather than taken from the caller.
     */
    public LittleSwipeBrowsingECopyrightIndicator(LittleSwipeBrowsingElementCopyright element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }
}
