package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;

/**
 * The link of a commerce collections section shown with the Swipe template; its collections come with the commerce module.
 */
public class SwipeBrowsingEExpandableIndicator extends SwipeBrowsingEClassicLinkIndicator {

    /**
     * Adds nothing of its own and binds exactly as a Swipe classic link; only the class differs.
     */
    public SwipeBrowsingEExpandableIndicator(SwipeBrowsingElementClassicLink element) {
        super(element);
    }
}
