/*
 * Ties the Slate separator element to the common separator indicator under the Slate browsing
 * mode. Height and colour come from the element.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementSeparator;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuESeparatorIndicator;

/**
 * A separator of the Slate menu.
 */
public class SlateBrowsingESeparatorIndicator extends CommonMenuESeparatorIndicator<SlateBrowsingElementSeparator> {

    public SlateBrowsingESeparatorIndicator(SlateBrowsingElementSeparator element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
