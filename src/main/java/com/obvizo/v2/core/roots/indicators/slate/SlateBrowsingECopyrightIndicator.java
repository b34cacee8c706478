package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuECopyrightIndicator;

/**
 * The copyright of the Slate menu.
 */
public class SlateBrowsingECopyrightIndicator extends CommonMenuECopyrightIndicator<SlateBrowsingElementCopyright> {

    /**
     * The mode is fixed to Slate here rather than taken from the caller.
     */
    public SlateBrowsingECopyrightIndicator(SlateBrowsingElementCopyright element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
