/*
 * Ties the Slate shortcuts element to the common shortcuts indicator under the Slate browsing
 * mode. The row's links report taps to the indicator's listener.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuEShortcutsIndicator;

/**
 * The shortcuts of the Slate menu.
 */
public class SlateBrowsingEShortcutsIndicator extends CommonMenuEShortcutsIndicator<SlateBrowsingElementShortcuts> {

    public SlateBrowsingEShortcutsIndicator(SlateBrowsingElementShortcuts element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
