package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;

/**
 * The bag link of the Swipe menu, with the bag's count.
 */
public class SwipeBrowsingEBagLinkIndicator extends SwipeBrowsingEClassicLinkIndicator {

    /**
     * Adds nothing of its own and binds exactly as a Swipe classic link.
     */
    public SwipeBrowsingEBagLinkIndicator(SwipeBrowsingElementClassicLink element) {
        super(element);
    }
}
