/*
 * Ties the Swipe separator element to the common separator indicator under the Swipe browsing
 * mode. Height and colour come from the element.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementSeparator;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuESeparatorIndicator;

/**
 * A separator of the Swipe menu.
 */
public class SwipeBrowsingESeparatorIndicator extends CommonMenuESeparatorIndicator<SwipeBrowsingElementSeparator> {

    public SwipeBrowsingESeparatorIndicator(SwipeBrowsingElementSeparator element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
