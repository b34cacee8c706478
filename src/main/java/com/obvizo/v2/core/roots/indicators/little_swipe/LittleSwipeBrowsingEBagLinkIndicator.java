package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementClassicLink;

/**
 * The bag link of the LittleSwipe menu, with the bag's count.
 */
public class LittleSwipeBrowsingEBagLinkIndicator extends LittleSwipeBrowsingEClassicLinkIndicator {

    /**
     * Adds nothing of its own and binds exactly as a LittleSwipe classic link.
     */
    public LittleSwipeBrowsingEBagLinkIndicator(LittleSwipeBrowsingElementClassicLink element) {
        super(element);
    }
}
