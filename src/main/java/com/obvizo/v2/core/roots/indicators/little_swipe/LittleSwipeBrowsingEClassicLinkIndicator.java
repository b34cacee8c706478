/*
 * Binds the LittleSwipe link element to the common menu link indicator. It fixes the browsing mode
 * to LittleSwipe and supplies the element's own icon.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELinkIndicator;

/**
 * A link of the LittleSwipe menu.
 */
public class LittleSwipeBrowsingEClassicLinkIndicator extends CommonMenuELinkIndicator<LittleSwipeBrowsingElementClassicLink> {

    public LittleSwipeBrowsingEClassicLinkIndicator(LittleSwipeBrowsingElementClassicLink element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }

    @Override
    protected GBSettingsImage getIcon() {
        return getObjectData().getIcon();
    }
}
